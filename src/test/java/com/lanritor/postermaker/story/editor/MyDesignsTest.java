/*
 * Robolectric tests of the saved-designs screen: one saves a poster through
 * TestSupport.savePoster, opens MyDesignActivity, checks its grid and message, then taps the first
 * design and builds TemplateMakerActivity from the intent that tap started, checking that the
 * saved text and page shape come back. The other test opens the screen with nothing saved and
 * checks the empty message. Every test begins from TestSupport.resetState with storage permissions
 * granted, because the screen's state lives in static fields and on disk.
 */
package com.lanritor.postermaker.story.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanritor.postermaker.story.editor.activity.MyDesignActivity;
import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDesignsTest {

    @Before
    public void setUp() {
        TestSupport.resetState();
        // Both storage permissions are granted before any activity starts, so neither test stops
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds the screen and returns it once its message is filled in, which happens both when
     * designs are found and when none are.
     */
    private MyDesignActivity openDesigns() throws InterruptedException {
        MyDesignActivity designs = Robolectric.buildActivity(MyDesignActivity.class).setup().get();
        // The message text is the only sign that loading has ended, so the test runs the looper
        // until it is non-empty rather than reading the grid at once.
        TestSupport.waitFor(() -> designs.dialogText.getText().length() > 0);
        return designs;
    }

    @Test
    public void aSavedDesignIsListedAndReopensInTheEditor() throws Exception {
        TestSupport.savePoster("Reopen me");
        MyDesignActivity designs = openDesigns();
        // One saved poster gives exactly one grid item, and the grid's message and hidden progress
        // bar show that loading has finished.
        assertEquals(1, designs.gridView.getAdapter().getCount());
        assertEquals(designs.getString(R.string.DesignOptionsInstruction), designs.dialogText.getText().toString());
        assertEquals(View.GONE, designs.progressBar.getVisibility());

        // The shadow builds the grid's child views, without which getChildAt(0) would be null and
        // the click could not be made.
        shadowOf(designs.gridView).populateItems();
        designs.gridView.performItemClick(designs.gridView.getChildAt(0), 0, 0);
        Intent intent = shadowOf(designs).getNextStartedActivity();
        assertEquals(TemplateMakerActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped index reaches the editor as "position", and the extras tell it to load a
        // saved design of type "MY_TEMP" rather than a user frame.
        assertEquals(0, intent.getIntExtra("position", -1));
        assertFalse(intent.getBooleanExtra("loadUserFrame", true));
        assertEquals("MY_TEMP", intent.getStringExtra("Temp_Type"));

        TemplateMakerActivity editor = Robolectric.buildActivity(TemplateMakerActivity.class, intent).setup().get();
        // Both the background picture and the single text view on the static canvas must be in
        // place before the text and size can be read.
        TestSupport.waitFor(() -> editor.backgroundView.getDrawable() != null && TemplateMakerActivity.canvas.getChildCount() == 1);
        assertEquals("Reopen me", ((TextView) TemplateMakerActivity.canvas.getChildAt(0)).getText().toString());
        // savePoster used the ratio "1080:1350", so the reopened poster's width over height must
        // be 0.8, give or take 0.01.
        assertEquals(1080f / 1350f, (float) editor.posterWidth / editor.posterHeight, 0.01f);
    }

    @Test
    public void noDesignsSaysSo() throws Exception {
        // Nothing is saved here, because resetState ran and savePoster did not.
        MyDesignActivity designs = openDesigns();
        assertEquals(designs.getString(R.string.NoDesigns), designs.dialogText.getText().toString());
    }
}
