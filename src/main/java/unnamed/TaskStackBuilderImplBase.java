package unnamed;

/**
 * Below API 11: TaskStackBuilder starts only the top intent.
 */
final class TaskStackBuilderImplBase implements TaskStackBuilderImpl {
}
