/*
 * Forwards mDNS discovery callbacks for an ADB daemon to the backend, along with the port this
 * listener was created with. Kind 0 goes to the connect-port handler and any other kind to the
 * pairing-port handler.
 */
package unnamed;

import io.github.taldafen.dsh_app.phone.shell.ShellAdbBackend;
import io.github.muntashirakon.adb.android.AdbMdns;

import java.net.InetAddress;

public final class AdbPortListener implements AdbMdns.OnAdbDaemonDiscoveredListener {
   public final int kind;
   public final ShellAdbBackend backend;
   public final long port;

   public AdbPortListener(ShellAdbBackend backend, long port, int kind) {
      this.kind = kind;
      this.backend = backend;
      this.port = port;
   }

   @Override
   public final void onPortChanged(InetAddress address, int changedPort) {
      int kind = this.kind;
      long port = this.port;
      ShellAdbBackend backend = this.backend;
      // Only 0 is special here; every nonzero kind, not just 1, is treated as pairing.
      switch (kind) {
         case 0:
            ShellAdbBackend.onConnectPortChanged(backend, port, address, changedPort);
            return;
         default:
            ShellAdbBackend.onPairingPortChanged(backend, port, address, changedPort);
            return;
      }
   }
}
