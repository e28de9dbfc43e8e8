/*
 * Reports a failed Dexter permission request from MyCreationActivity as a short toast built on the
 * application context. The DexterError is neither shown nor logged.
 */
package app.editor.listener;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.lanritor.postermaker.story.editor.activity.MyCreationActivity;

public class MyCreationPermissionErrorListener implements PermissionRequestErrorListener {
    public final MyCreationActivity activity;

    public MyCreationPermissionErrorListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
