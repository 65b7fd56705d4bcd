package obbetor.offel.protect;

import android.media.MediaPlayer;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * Starts the game and plays a script of user steps, one a line, in 1080x720 screen coordinates:
 * tap X Y, drag X1 Y1 X2 Y2, back, home (to the background and back), restart (closes the game
 * and starts it on what it saved), wait MS, yes, no (answers the dialog); # begins a comment.
 * After each step it writes the screen as a PNG and prints one line. With no script it starts
 * the game and stops at the main menu.
 * mvn -q test -Dtest=Start [-Dscript=FILE] [-Dscreens=DIR]
 */
public class Start extends Device {
    @Test
    public void run() throws Exception {
        String script = System.getProperty("script", "");
        File dir = new File(System.getProperty("screens", "target/screens"));
        List<String> steps = new ArrayList<>();
        steps.add("wait 3000");
        if (!script.isEmpty()) {
            steps.addAll(Files.readAllLines(new File(script).toPath()));
        }
        int n = 0;
        for (String line : steps) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            switch (w[0]) {
                case "tap": tap(i(w[1]), i(w[2])); break;
                case "drag": drag(i(w[1]), i(w[2]), i(w[3]), i(w[4])); break;
                case "back": back(); break;
                case "home": home(); break;
                case "restart": restart(); break;
                case "wait": pause(i(w[1])); break;
                case "yes": answer(true); break;
                case "no": answer(false); break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
            File png = new File(dir, String.format("%03d.png", n++));
            shot(png);
            String dialog = dialog(0);
            MediaPlayer music = ((Sound) get("sound")).sound[Sound.SOUND_0];
            System.out.println(png + "  " + line.trim() + "  state " + get("gameState")
                    + "  music " + (music != null && music.isPlaying() ? "on" : "off")
                    + (dialog != null ? "  dialog: " + dialog : ""));
        }
        synchronized (errors) {
            if (!errors.isEmpty()) {
                throw new AssertionError("game thread failed", errors.get(0));
            }
        }
    }

    static int i(String s) {
        return Integer.parseInt(s);
    }
}
