package unnamed;

/**
 * The API-level part of TaskStackBuilder, picked once when the class loads.
 */
interface TaskStackBuilderImpl {
}
