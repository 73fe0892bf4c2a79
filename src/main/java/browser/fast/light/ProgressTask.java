package browser.fast.light;

/**
 * WelcomeActivity's progress thread, counting to 100 over about two seconds and sending the
 * activity's handler a message at each step.
 */
public final class ProgressTask implements Runnable {
    public final WelcomeActivity activity;

    public ProgressTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 100 steps of 20 ms give the two seconds. An interrupt stops counting and sends no
        // further messages.
        while (activity.progressValue < 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            activity.progressValue++;
            // what is 1 and arg1 is the new progress; arg2 is unused.
            activity.handler.obtainMessage(1, activity.progressValue, 0).sendToTarget();
        }
    }
}
