package host;

import com.garridex.legacyblockhighlight.mixin.WorldRendererMixin;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import net.fabricmc.api.ModInitializer;
import net.legacyfabric.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1354;
import net.minecraft.class_1600;
import net.minecraft.class_197;
import net.minecraft.class_234;
import net.minecraft.class_2552;
import net.minecraft.class_327;
import net.minecraft.class_388;
import net.minecraft.class_530;
import net.minecraft.class_988;
import net.minecraft.World;

import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The host's part, standing in for the game and Fabric Loader: starts the mod, opens its config
 * screen with H, edits it as a player would, then renders one frame of the highlight to frame.png.
 * Run in a game folder (the working directory); the tests use the same steps.
 */
public class Example {

    /** The window's size; the GUI is scaled by 2, as the game does at this size. */
    public static final int WIDTH = 854, HEIGHT = 480;

    public static void main(String[] args) throws Exception {
        // A first start each run: the mod writes its defaults file again.
        new File("config/legacyblockhighlight.json").delete();
        class_1600 client = newClient();
        startMod();

        // H, then a client tick: the mod's tick listener opens its screen.
        class_327.press(Keyboard.KEY_H);
        ClientTickEvents.END_CLIENT_TICK.fire(client);
        class_388 screen = client.field_3816;
        System.out.println("== Opened with H: " + screen.getClass().getName());
        printScreen(client);

        int cx = client.width / 2;
        screen.method_1026(cx + 10, 95, 0);          // the "Fill" toggle
        screen.method_1026(cx - 150, 65, 0);         // the outline's red field
        screen.method_1024('\b', Keyboard.KEY_BACK);
        for (char c : "255".toCharArray()) screen.method_1024(c, 0);
        System.out.println("== After clicking Fill and typing 255 into the outline's R");
        printScreen(client);
        screen.method_1026(cx, client.height - 20, 0); // Done
        System.out.println("== Done clicked; open screen: " + client.field_3816);
        System.out.println("== config/legacyblockhighlight.json");
        System.out.println(new String(Files.readAllBytes(new File("config/legacyblockhighlight.json").toPath()), StandardCharsets.UTF_8));

        // One frame: the block at 0,0,0, the player above and in front of it, looking down at it.
        createWindow();
        class_234 hit = lookAt(client, new class_197(), 0.5, 2.2, 3.0, class_1354.field_5201);
        beginFrame(34);
        drawBlockOutline(new class_530(), client.field_10310, hit, 0, 1.0f);
        File png = new File("frame.png");
        ImageIO.write(readFrame(), "png", png);
        System.out.println("== Frame written to " + png.getAbsolutePath());
        Display.destroy();
    }

    /** The client with a world, a player and the scaled GUI size. */
    public static class_1600 newClient() {
        class_1600 client = new class_1600(WIDTH / 2, HEIGHT / 2);
        client.field_3803 = new World();
        client.field_10310 = new class_988();
        return client;
    }

    /** Starts the mod as Fabric Loader does: each main entrypoint in fabric.mod.json. */
    public static void startMod() throws Exception {
        try (Reader reader = new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entry.getAsString()).newInstance()).onInitialize();
            }
        }
    }

    /** Prints what the open screen draws, one string a line with its place and colour. */
    public static void printScreen(class_1600 client) {
        client.textRenderer.drawn.clear();
        client.field_3816.method_1025(0, 0, 0);
        for (String line : client.textRenderer.drawn) System.out.println(line);
    }

    /** The window and its GL context, as the game makes its own. */
    public static void createWindow() throws Exception {
        if (Display.isCreated()) return;
        Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));
        Display.create();
    }

    /** Sets block at 0,0,0, puts the player at x, y, z and returns a hit on the block's side. */
    public static class_234 lookAt(class_1600 client, class_197 block, double x, double y, double z, class_1354 side) {
        class_2552 pos = new class_2552(0, 0, 0);
        client.field_3803.setBlock(pos, block);
        class_988 player = client.field_10310;
        player.field_3249 = player.field_3252 = x;
        player.field_3250 = player.field_3253 = y;
        player.field_3251 = player.field_3254 = z;
        return new class_234(class_234.class_235.field_7609, pos, side);
    }

    /** Clears the frame and sets a perspective looking down -z, tilted down by pitch degrees. */
    public static void beginFrame(float pitch) {
        GL11.glViewport(0, 0, WIDTH, HEIGHT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glFrustum(-0.05 * WIDTH / HEIGHT, 0.05 * WIDTH / HEIGHT, -0.05, 0.05, 0.1, 100);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glRotatef(pitch, 1, 0, 0);
        GL11.glClearColor(0.45f, 0.65f, 1.0f, 1.0f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
    }

    /**
     * Mixin's part: calls WorldRendererMixin's handler injected at the head of method_1380, then
     * vanilla's method_1380 only if the handler did not cancel.
     */
    public static void drawBlockOutline(class_530 renderer, class_988 player, class_234 hit, int progress, float tickDelta) throws Exception {
        for (Method handler : WorldRendererMixin.class.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (inject == null || !Arrays.asList(inject.method()).contains("method_1380") || !inject.at()[0].value().equals("HEAD")) continue;
            CallbackInfo ci = new CallbackInfo("method_1380", inject.cancellable());
            handler.setAccessible(true);
            handler.invoke(new WorldRendererMixin(), player, hit, progress, tickDelta, ci);
            if (ci.isCancelled()) return;
        }
        renderer.method_1380(player, hit, progress, tickDelta);
    }

    /** The frame drawn so far, top row first. */
    public static BufferedImage readFrame() {
        ByteBuffer pixels = BufferUtils.createByteBuffer(WIDTH * HEIGHT * 4);
        GL11.glReadPixels(0, 0, WIDTH, HEIGHT, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int i = ((HEIGHT - 1 - y) * WIDTH + x) * 4;
                image.setRGB(x, y, (pixels.get(i) & 0xFF) << 16 | (pixels.get(i + 1) & 0xFF) << 8 | (pixels.get(i + 2) & 0xFF));
            }
        }
        return image;
    }
}
