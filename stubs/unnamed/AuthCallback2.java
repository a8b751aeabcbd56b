// Stand-in for the Fetion open SDK's authorization callback: told when a sign-in does not go through.
package unnamed;

public interface AuthCallback2 {
    void onCancel();
}
