/*
 * Reports a failed Dexter permission request from MyDesignActivity as a short toast built on the
 * application context. The DexterError is neither shown nor logged.
 */
package app.editor.listener;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.lanritor.postermaker.story.editor.activity.MyDesignActivity;

public class MyDesignPermissionErrorListener implements PermissionRequestErrorListener {
    public final MyDesignActivity activity;

    public MyDesignPermissionErrorListener(MyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
