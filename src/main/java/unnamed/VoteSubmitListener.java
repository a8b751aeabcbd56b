package unnamed;

/**
 * Told when the user asks to share a vote he has taken part in.
 */
public interface VoteSubmitListener {
    void share();
}
