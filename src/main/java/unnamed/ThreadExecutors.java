/*
 * Two shared Executors: one posts tasks to the main looper, and the other runs them at once on the
 * calling thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ThreadExecutors {
    
    // 主线程Executor：将任务投递到主线程执行
    public static final Executor mainExecutor = new Executor() {
        // 主线程Handler实例
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Returns immediately; tasks run later on the main thread in the order they were
            // posted.
            handler.post(command);  // 投递任务到主线程
        }
    };

    // 直接执行Executor：在当前线程直接执行任务
    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // Runs before execute returns, and any exception reaches the caller.
            command.run();  // 直接执行
        }
    };

    // 获取直接执行Executor
    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    // 获取主线程Executor
    public static Executor getMainExecutor() {
        return mainExecutor;
    }
}
