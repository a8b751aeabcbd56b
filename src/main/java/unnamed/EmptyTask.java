/*
 * Task queued after a successful reply; its run method does nothing.
 */
package unnamed;

final class EmptyTask extends Comment2 {

    final ReplayCallback owner;

    EmptyTask(ReplayCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    }
}
