package unnamed;

/**
 * API 11 and up: TaskStackBuilder starts the whole stack at once.
 */
final class TaskStackBuilderImplHc implements TaskStackBuilderImpl {
}
