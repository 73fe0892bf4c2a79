package androidx.activity;

import browser.fast.light.WelcomeActivity;

/**
 * Kind 12: WelcomeActivity's progress thread, counting to 100 over about two seconds and sending the
 * activity's handler a message at each step.
 */
public final class e_2 implements Runnable {
    public final int a;
    public final WelcomeActivity b;

    public e_2(int a, WelcomeActivity b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        while (a == 12 && b.progressValue < 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            b.progressValue++;
            b.handler.obtainMessage(1, b.progressValue, 0).sendToTarget();
        }
    }
}
