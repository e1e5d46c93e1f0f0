/*
 * Checks that the JavaScript call strings built by SceneJavascriptFunctions fit the functions that
 * the scene page script declares. The test reads scene.js from the source tree and compares each
 * function's declared parameter count with the number of arguments in the generated call. It also
 * checks that SVG text holding line breaks and an apostrophe is escaped, so it stays a single
 * single-quoted literal.
 */
package app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class SceneJavascriptFunctionsTest {

    /** assets/web/scene.js, found from the module directory the tests run in. */
    private static String sceneJs() throws Exception {
        // Walks up from the working directory towards the filesystem root, so the script is found
        // from any directory below the one that holds src/main/assets.
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File js = new File(dir, "src/main/assets/web/scene.js");
            if (js.isFile()) {
                return new String(Files.readAllBytes(js.toPath()), "UTF-8");
            }
        }
        throw new AssertionError("scene.js not found");
    }

    /** The number of parameters scene.js declares for function name. */
    private static int arity(String js, String name) {
        // The regex captures the text between the parentheses of the first matching declaration,
        // and commas are then counted: (a, b, c) gives 3 and () gives 0.
        Matcher m = Pattern.compile("function " + name + "\\(([^)]*)\\)").matcher(js);
        assertTrue(name + " is defined in scene.js", m.find());
        return m.group(1).trim().isEmpty() ? 0 : m.group(1).split(",").length;
    }

    private static int argumentCount(String call) {
        // Takes everything between the first opening and the last closing parenthesis and counts
        // commas, so it suits calls whose quoted arguments hold no commas, as '<svg/>' does.
        String args = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')'));
        return args.trim().isEmpty() ? 0 : args.split(",").length;
    }

    @Test
    public void scriptsCallTheFunctionsTheScenePageDefines() throws Exception {
        String js = sceneJs();
        SceneJavascriptFunctions scripts = new SceneJavascriptFunctions("<svg/>");

        assertEquals("nativeChangeViewport('device-width', 1.0, 1.0, 2.0, 'yes')", scripts.viewportScript);
        assertEquals(arity(js, "nativeChangeViewport"), argumentCount(scripts.viewportScript));

        assertEquals("nativeLoadSVGString('<svg/>', true, '#0FF', 1.0, 20, 10, true, true)", scripts.loadSvgScript);
        assertEquals(arity(js, "nativeLoadSVGString"), argumentCount(scripts.loadSvgScript));

        assertEquals(arity(js, "nativeTurnOffHighlight"), argumentCount(scripts.turnOffHighlightScript));
    }

    @Test
    public void svgTextWithLineBreaksAndApostrophesStaysInsideTheStringLiteral() {
        SceneJavascriptFunctions scripts = new SceneJavascriptFunctions("<svg>\n<text>It's</text>\r\n</svg>");

        // Newline and carriage return become the two-character escapes \n and \r, and the
        // apostrophe gets a backslash, so the literal ends only at its closing quote.
        assertEquals("nativeLoadSVGString('<svg>\\n<text>It\\'s</text>\\r\\n</svg>', true, '#0FF', 1.0, 20, 10, true, true)",
                scripts.loadSvgScript);
    }
}
