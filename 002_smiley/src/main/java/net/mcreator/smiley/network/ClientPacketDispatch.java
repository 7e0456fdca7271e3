/*
 * Bridges packet handlers to client-side effects. Each public method pairs its arguments with a
 * matching parameter-type array and hands both to run. run executes only on the client
 * distribution, where invoke loads the handler class by name and calls the static method of the
 * same name. Nothing is cached, so every call repeats the class and method lookup. Because these
 * signatures and the handler's must agree exactly, a mismatch shows up only at run time.
 */
package net.mcreator.smiley.network;

import java.util.List;

import net.mcreator.smiley.util.PlayerCinematicMode;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public final class ClientPacketDispatch {
    // Looked up reflectively so client-only classes are never loaded on a dedicated server.
    private static final String HANDLERS = "net.mcreator.smiley.client.ClientNetworkHandlers";

    /**
     * Static-only utility; the private constructor prevents instances.
     */
    private ClientPacketDispatch() {
    }

    public static void showAnnouncement(String title, String subtitle, int durationTicks) {
        // Integer.TYPE is the primitive int class, so the lookup matches a handler declared with
        // int, not Integer. The autoboxed arguments are unboxed again by Method.invoke.
        run("showAnnouncement", new Class<?>[]{String.class, String.class, Integer.TYPE}, title, subtitle, durationTicks);
    }

    public static void setAgentDavidState(boolean unlocked, boolean purchased, boolean equipped, int flightTicks, int cannonCooldownTicks, int dashCooldownTicks) {
        run("setAgentDavidState", new Class<?>[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, unlocked, purchased, equipped, flightTicks, cannonCooldownTicks, dashCooldownTicks);
    }

    public static void setBossMusic(boolean active, int entityId) {
        run("setBossMusic", new Class<?>[]{Boolean.TYPE, Integer.TYPE}, active, entityId);
    }

    public static void setCameraSequence(boolean active, int focusEntityId, int durationTicks) {
        run("setCameraSequence", new Class<?>[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, active, focusEntityId, durationTicks);
    }

    public static void setCameraShake(int ticks, float strength) {
        run("setCameraShake", new Class<?>[]{Integer.TYPE, Float.TYPE}, ticks, strength);
    }

    public static void setDragonLightShow(int entityId, int ticks) {
        run("setDragonLightShow", new Class<?>[]{Integer.TYPE, Integer.TYPE}, entityId, ticks);
    }

    public static void playLocalSound(ResourceLocation soundId, float volume, float pitch) {
        run("playLocalSound", new Class<?>[]{ResourceLocation.class, Float.TYPE, Float.TYPE}, soundId, volume, pitch);
    }

    public static void updateLocatorMap(int centerX, int centerZ, int range, List<LocatorMapPacket.Marker> markers) {
        // Generic type arguments are erased, so the lookup uses plain List.class whatever element
        // type the handler declares.
        run("updateLocatorMap", new Class<?>[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, List.class}, centerX, centerZ, range, markers);
    }

    public static void openMelancholyCredits(String playTime) {
        run("openMelancholyCredits", new Class<?>[]{String.class}, playTime);
    }

    public static void setPlayerCinematic(boolean active, PlayerCinematicMode mode, int durationTicks) {
        // PlayerCinematicMode is named as its own class, so the handler's second parameter must be
        // exactly that enum type.
        run("setPlayerCinematic", new Class<?>[]{Boolean.TYPE, PlayerCinematicMode.class, Integer.TYPE}, active, mode, durationTicks);
    }

    public static void setSanityVisualOverride(int ticks, float strength) {
        run("setSanityVisualOverride", new Class<?>[]{Integer.TYPE, Float.TYPE}, ticks, strength);
    }

    public static void setRedWorldEffect(int ticks, float strength) {
        run("setRedWorldEffect", new Class<?>[]{Integer.TYPE, Float.TYPE}, ticks, strength);
    }

    public static void startTragicPostMainScreen(int blackTicks) {
        run("startTragicPostMainScreen", new Class<?>[]{Integer.TYPE}, blackTicks);
    }

    public static void startSmileyJumpscare(String variant) {
        run("startSmileyJumpscare", new Class<?>[]{String.class}, variant);
    }

    public static void setTheEndState(boolean active, int durationTicks, float tintStrength) {
        run("setTheEndState", new Class<?>[]{Boolean.TYPE, Integer.TYPE, Float.TYPE}, active, durationTicks, tintStrength);
    }

    public static void setDevilHandGrabbed(boolean grabbed) {
        run("setDevilHandGrabbed", new Class<?>[]{Boolean.TYPE}, grabbed);
    }

    private static void run(String methodName, Class<?>[] parameterTypes, Object... args) {
        // The supplier-of-runnable shape means the inner lambda is created and run only on the
        // client distribution; elsewhere the call does nothing.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> invoke(methodName, parameterTypes, args));
    }

    private static void invoke(String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> handlerClass = Class.forName(HANDLERS);
            // A null receiver requires the target to be static. An instance method here would fail
            // with a NullPointerException, which the catch below does not cover.
            handlerClass.getMethod(methodName, parameterTypes).invoke(null, args);
        } catch (ReflectiveOperationException exception) {
            // This catches a missing class or method and access failures. It also catches
            // InvocationTargetException, so an exception thrown inside the handler is rewrapped
            // too, with the method name attached.
            throw new IllegalStateException("Unable to dispatch client packet: " + methodName, exception);
        }
    }
}
