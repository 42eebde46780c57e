package io.github.taldafen.dsh_app.tile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Binder;
import android.os.IBinder;
import android.service.quicksettings.IQSService;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import io.github.taldafen.dsh_app.shortcuts.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public final class NewChatTileServiceTest {
    @Test
    public void aClickOpensTheNewChatEntryThroughTheSystem() {
        PendingIntent[] started = new PendingIntent[1];
        // the system's quick-settings service, as it binds a tile
        IQSService.Stub system = new IQSService.Stub() {
            @Override public Tile getTile(IBinder token) { return null; }
            @Override public void updateQsTile(Tile tile, IBinder token) { }
            @Override public void updateStatusIcon(IBinder token, Icon icon, String description) { }
            @Override public void onShowDialog(IBinder token) { }
            @Override public void onStartActivity(IBinder token) { }
            @Override public void startActivity(IBinder token, PendingIntent intent) { started[0] = intent; }
            @Override public boolean isLocked() { return false; }
            @Override public boolean isSecure() { return false; }
            @Override public void startUnlockAndRun(IBinder token) { }
            @Override public void onDialogHidden(IBinder token) { }
            @Override public void onStartSuccessful(IBinder token) { }
        };
        Intent bind = new Intent().putExtra(TileService.EXTRA_SERVICE, (IBinder) system)
                .putExtra(TileService.EXTRA_TOKEN, (IBinder) new Binder());
        NewChatTileService tile = Robolectric.buildService(NewChatTileService.class, bind).create().bind().get();

        tile.onClick();

        assertEquals(EntryActivity.class.getName(), shadowOf(started[0]).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theTileShowsItsStateOnceThePanelListens() {
        NewChatTileService tile = Robolectric.buildService(NewChatTileService.class).create().get();
        tile.getQsTile().setState(Tile.STATE_UNAVAILABLE);
        tile.onStartListening();
        ShadowLooper.idleMainLooper();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }
}
