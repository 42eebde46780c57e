/*
 * One callback object serves two roles, chosen by the constructor. In the video role, owner,
 * state, target and source hold the plugin, the player state, the MediaPlayer and the
 * SurfaceProducer. In the overlay role they hold the drag view, the geometry, the window params
 * and the request. Each method casts these fields to its own role's types, so calling a method of
 * the other role throws ClassCastException. The surface methods act only while the plugin still
 * maps key to this exact state object, and updateBounds acts only for the current request.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.WindowManager;

import io.flutter.view.TextureRegistry;

import kotlin.Result;
import kotlin.Unit;

public final class SurfaceOverlayHandler implements SurfaceCallback {
   public final Object owner;
   public final Object state;
   public final Object target;
   public final long key;
   public final Object source;

   public SurfaceOverlayHandler(VideoPlayerPlugin plugin, long playerId, VideoPlayerState player, MediaPlayer mediaPlayer, TextureRegistry.SurfaceProducer surfaceProducer) {
      this.owner = plugin;
      this.key = playerId;
      this.state = player;
      this.target = mediaPlayer;
      this.source = surfaceProducer;
   }

   /**
    * Moves and resizes the overlay window so that its content covers bounds while keeping the
    * window's offset from the companion. The shift is the new bounds' top-left minus the
    * companion's current top-left.
    */
   public void updateBounds(PixelRect contentRect) {
      WindowManager.LayoutParams params = (WindowManager.LayoutParams)this.target;
      SpriteDragView view = (SpriteDragView)this.owner;
      OverlayRequest request = (OverlayRequest)this.source;
      if (PetOverlayController.isCurrentRequest(this.key, view, request)) {
         PixelRect companionBounds = view.getCompanionBounds();
         PixelRect bounds;
         if (contentRect == null) {
            // Nothing to show yet: collapse to a 1x1 rect at the companion's center
            CompanionGeometry geometry = (CompanionGeometry)this.state;
            int centerX = geometry.width / 2;
            int centerY = geometry.height / 2;
            bounds = new PixelRect(centerX, centerY, centerX + 1, centerY + 1);
         } else {
            bounds = contentRect;
         }

         int x = params.x;
         int y = params.y;
         // Example: params.x 100, companion left 20 and bounds left 50 give newX 130.
         int newX = bounds.left + x - companionBounds.left;
         int newY = bounds.top + y - companionBounds.top;
         IntPoint position = new IntPoint(newX, newY);
         if (PetOverlayController.keepOnScreen) {
            int width = bounds.width();
            int height = bounds.height();
            PetOverlayController instance = PetOverlayController.instance;
            ScreenBounds screen = PetOverlayController.screenBounds();
            int topInset = screen.top;
            // Clamps x into [0, screen.width - width] and y into [top inset, screen.height -
            // bottom - height]. Each upper limit is raised to the lower one when the window is
            // bigger than the screen. For example, width 200 on a 1080-wide screen caps x at 880.
            position = new IntPoint(Ranges.coerceIn(newX, 0, Math.max(0, screen.width - width)), Ranges.coerceIn(newY, topInset, Math.max(topInset, screen.height - screen.bottom - height)));
         }

         int clampedX = position.x;
         int dx = clampedX - x;
         int clampedY = position.y;
         int dy = clampedY - y;
         IntPoint anchor = PetOverlayController.anchorPoint;
         // Both anchors shift by the same clamped delta so they keep their offset from the window;
         // a null anchor stays null.
         PetOverlayController.anchorPoint = anchor != null ? new IntPoint(anchor.x + dx, anchor.y + dy) : null;
         IntPoint lastAnchor = PetOverlayController.lastAnchorPoint;
         PetOverlayController.lastAnchorPoint = lastAnchor != null ? new IntPoint(lastAnchor.x + dx, lastAnchor.y + dy) : null;
         view.setCompanionBounds(bounds);
         params.x = clampedX;
         params.y = clampedY;
         params.width = bounds.width();
         params.height = bounds.height();
         // While empty the window is invisible and takes no touches; showing content restores full
         // opacity and clears the flag.
         params.alpha = contentRect == null ? 0.0F : 1.0F;
         int flags = params.flags;
         // 0x10 is FLAG_NOT_TOUCHABLE: the window ignores touches while empty
         params.flags = contentRect == null ? flags | 0x10 : flags & ~0x10;
         PetOverlayController controller = PetOverlayController.instance;
         PetOverlayController.updateViewLayout(view, params);
         if (PetOverlayController.keepOnScreen) {
            PetOverlayController.syncBounds(view);
         }

         PetOverlayController.refreshOverlay(true);
         CompanionPanel panel = PetOverlayController.companionPanel;
         if (panel != null) {
            WindowManager.LayoutParams panelParams = PetOverlayController.companionPanelParams;
            if (panelParams != null) {
               // When the panel can't be placed for the moved window, it is hidden rather than
               // left at a stale position.
               if (PetOverlayController.positionPanel(panel, panelParams)) {
                  PetOverlayController.updateViewLayout(panel, panelParams);
                  return;
               }
               PetOverlayController.setPanelVisible(false);
            }
         }
      }
   }

   @Override
   public void onSurfaceAvailable() {
      // Identity check: if the player under this key was replaced or removed, the callback does
      // nothing.
      if (((VideoPlayerPlugin)this.owner).players.get(this.key) == (VideoPlayerState)this.state) {
         MediaPlayer mediaPlayer = (MediaPlayer)this.target;
         TextureRegistry.SurfaceProducer surfaceProducer = (TextureRegistry.SurfaceProducer)this.source;
         try {
            mediaPlayer.setSurface(surfaceProducer.getSurface());
            return;
         } catch (Throwable e) {
            // The failure is wrapped and dropped, so a surface error never reaches the caller.
            ResultHelpers.failure(e);
            return;
         }
      }
   }

   @Override
   public void onSurfaceCleanup() {
      VideoPlayerPlugin plugin = (VideoPlayerPlugin)this.owner;
      if (plugin.players.get(this.key) == (VideoPlayerState)this.state) {
         // All players are paused before this player's surface is detached.
         VideoPlayerPlugin.pauseAllPlayers(plugin);
         MediaPlayer mediaPlayer = (MediaPlayer)this.target;
         try {
            mediaPlayer.setSurface(null);
            return;
         } catch (Throwable e) {
            ResultHelpers.failure(e);
            return;
         }
      }
   }

   /**
    * Overlay-role constructor: it fills the fields with the view, geometry, window params, request
    * id and request, which is the layout updateBounds casts to.
    */
   public SurfaceOverlayHandler(SpriteDragView view, CompanionGeometry geometry, WindowManager.LayoutParams params, long requestId, OverlayRequest request) {
      this.owner = view;
      this.state = geometry;
      this.target = params;
      this.key = requestId;
      this.source = request;
   }
}
