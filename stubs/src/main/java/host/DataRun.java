// Part of the stand-in host: Forge's data run. Loads the mods, posts GatherDataEvent on their mod buses with a
// generator writing under the output folder, then runs the providers they added.
package host;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;

public class DataRun {
    public static void main(String[] args) throws IOException {
        Path out = Path.of(args.length > 0 ? args[0] : "src/generated/resources");
        for (DataProvider provider : run(out).getProviders()) System.out.println("ran " + provider.getName());
        System.out.println("written under " + out.toAbsolutePath());
    }

    public static DataGenerator run(Path out) throws IOException {
        DataGenerator generator = new DataGenerator(out);
        Host.load().postToModBuses(new GatherDataEvent(generator, new ExistingFileHelper(DataRun.class.getClassLoader()), true, true));
        generator.run();
        return generator;
    }
}
