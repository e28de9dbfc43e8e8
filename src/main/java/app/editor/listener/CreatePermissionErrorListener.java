/*
 * Dexter error listener for CreateActivity that ignores the error details and only shows a short
 * "Error occurred!" toast using the application context.
 */
package app.editor.listener;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.lanritor.postermaker.story.editor.activity.CreateActivity;

public class CreatePermissionErrorListener implements PermissionRequestErrorListener {
    public final CreateActivity activity;

    public CreatePermissionErrorListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
