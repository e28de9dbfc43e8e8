/*
 * Shows a short generic "Error occurred!" toast through the CreateActivity's application context
 * when Dexter reports an error; the DexterError itself is never read.
 */
package app.editor.listener;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.lanritor.postermaker.story.editor.activity.CreateActivity;

public class CreateCameraErrorListener implements PermissionRequestErrorListener{
    public final CreateActivity activity;

    public CreateCameraErrorListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
