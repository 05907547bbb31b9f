package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.bumptech.glide.load.engine.Resource;

public class MessageDispatcher {
    public final Handler handler =
            new Handler(Looper.getMainLooper(), new HandlerCallback());
    public boolean busy;

    // Calls made while a resource is being recycled are posted to the main looper instead.
    public synchronized void dispatch(Resource<?> resource) {
        if (busy) {
            handler.obtainMessage(1, resource)
                    .sendToTarget();
        } else {
            // busy catches re-entry from this thread. The lock is reentrant, so a recycle() that
            // dispatches again is queued rather than nested.
            busy = true;
            resource.recycle();
            busy = false;
        }
    }

    public static final class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // Only what == 1 is handled. Returning false lets the Handler run its own
            // handleMessage.
            if (message.what == 1) {
                Resource<?> resource = (Resource<?>) message.obj;
                resource.recycle();
                return true;
            }

            return false;
        }
    }
}
