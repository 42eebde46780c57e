/*
 * The desktop pet's side of the app: method channel dsh/pet. The pet's events (tap, ask,
 * askTarget, answer, bubbleTap, switchHost, stop, …) go out on it to Dart. Its methods start and
 * stop PetOverlayService (the pet shows only while it runs), push the app's pet state, and run the
 * pet's other commands through its probe (CommandReceiver kind 2), which the app also registers
 * under PROBE for adb.
 */
package io.github.taldafen.dsh_app.pet;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.Map;

import unnamed.CommandReceiver;
import unnamed.EngineAttachable;
import unnamed.FlutterPluginBinding;
import unnamed.MethodCall;
import unnamed.MethodCallHandler;
import unnamed.MethodChannel;
import unnamed.MethodResult;
import unnamed.PermissionCompat;
import unnamed.PetOverlayController;

public final class PetPlugin implements EngineAttachable, MethodCallHandler {
    /** The probe's action: adb shell am broadcast -a io.github.taldafen.dsh_app.action.PET_PROBE --es cmd push … */
    public static final String PROBE = "io.github.taldafen.dsh_app.action.PET_PROBE";
    public Context context;
    public CommandReceiver probe;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.applicationContext;
        MethodChannel channel = new MethodChannel(binding.binaryMessenger, "dsh/pet");
        channel.setMethodCallHandler(this);
        PetOverlayController.channel = channel;
        probe = new CommandReceiver(2, context);
        PermissionCompat.registerReceiverCompat(context, probe, new IntentFilter(PROBE), null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        Intent service = new Intent(context, PetOverlayService.class);
        switch (call.method) {
            case "start":
                if (Build.VERSION.SDK_INT >= 26) {
                    context.startForegroundService(service);
                } else {
                    context.startService(service);
                }
                break;
            case "stop":
                context.stopService(service);
                break;
            case "push":
                PetOverlayController.applyPetState((Map) call.arguments);
                break;
            case "ask":
            case "enable":
            case "always":
            case "permission":
            case "unsnooze":
            case "notify":
                // The probe's own command, its arguments as the probe's extras.
                Intent command = new Intent(PROBE).putExtra("cmd", call.method);
                if (call.arguments instanceof Map) {
                    for (Object item : ((Map) call.arguments).entrySet()) {
                        Map.Entry extra = (Map.Entry) item;
                        if (extra.getValue() instanceof Boolean) {
                            command.putExtra((String) extra.getKey(), (boolean) (Boolean) extra.getValue());
                        } else if (extra.getValue() != null) {
                            command.putExtra((String) extra.getKey(), String.valueOf(extra.getValue()));
                        }
                    }
                }
                probe.onReceive(context, command);
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(PetOverlayController.statusSnapshot());
    }
}
