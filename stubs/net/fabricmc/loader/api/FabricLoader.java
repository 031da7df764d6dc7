package net.fabricmc.loader.api;

import java.io.File;
import java.nio.file.Path;

/**
 * Stand-in for Fabric Loader's FabricLoader: only the config folder that the mod asks for.
 */
public class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The {@code config} folder of the game folder (the working directory), made if missing. */
    public Path getConfigDir() {
        File dir = new File("config");
        dir.mkdirs();
        return dir.toPath();
    }
}
