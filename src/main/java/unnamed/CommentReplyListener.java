/*
 * Adds no members; it only gives UserCenterDataLoader another type name.
 */
package unnamed;

public interface CommentReplyListener extends UserCenterDataLoader {
}
