/*
 * Checks the player's back handling: with state "1" back starts the home screen, and with "0" it
 * starts nothing. Each case builds the player from an intent carrying both extras and reads the
 * next started activity.
 */
package ronny.redmond.myvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ronny.redmond.videocropper.Ronny_Redmond_Home;

@RunWith(RobolectricTestRunner.class)
public class Ronny_Redmond_MyVideoPlayerTest {

    @Test
    public void backLeadsHomeOnlyRightAfterACrop() {
        assertEquals(Ronny_Redmond_Home.class.getName(), pressBack("1").getComponent().getClassName());
        assertNull(pressBack("0"));
    }

    /**
     * Returns the intent the app started after back, or null when none was started; setup runs the
     * player through create and resume, so onBackPressed acts on a live screen.
     */
    private static Intent pressBack(String state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ronny_Redmond_MyVideoPlayer.class)
                .putExtra("song", "/sdcard/Video Cropper/clip-0.mp4").putExtra("state", state);
        Ronny_Redmond_MyVideoPlayer player =
                Robolectric.buildActivity(Ronny_Redmond_MyVideoPlayer.class, intent).setup().get();
        player.onBackPressed();
        return shadowOf(player).getNextStartedActivity();
    }
}
