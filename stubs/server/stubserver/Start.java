package stubserver;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: starts the replacement server, points the app at it (the krifation.server setting),
 * boots the app under Robolectric from the manifest's launcher intent, lets the splash run, and
 * prints each screen reached with its texts. Then it takes a user's steps, one per argument or,
 * with the argument "-", one per line of standard input:
 * tap ID_OR_TEXT | type ID TEXT | swipe ID | wait MILLIS | pick FILE | notify TITLE |
 * review PHONE [refuse] | ship ORDER_NO | back | show.
 * In a typed text, @sms stands for the last SMS code in the server's log.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        ApiServer server = ApiServer.start(Integer.parseInt(System.getProperty("stubserver.port", "0")));
        System.setProperty("krifation.server", "http://127.0.0.1:" + server.port());
        System.setProperty("stubserver.steps", args.length == 1 && args[0].equals("-") ? "-" : String.join("\n", args));
        Result result = new JUnitCore().run(Request.method(Device.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println("stopped: " + failure.getMessage());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The app's run on the Robolectric device. */
    @RunWith(RobolectricTestRunner.class)
    public static class Device {

        @Test
        public void run() throws Exception {
            AppRunner app = new AppRunner();
            app.launch();
            show(app);
            app.waitFor(3000);
            show(app);
            String steps = System.getProperty("stubserver.steps");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            List<String> given = steps.equals("-") ? null : List.of(steps.split("\n"));
            for (int i = 0; given == null || i < given.size(); i++) {
                String step = given == null ? in.readLine() : given.get(i);
                if (step == null) {
                    break;
                }
                if (step.isBlank()) {
                    continue;
                }
                System.out.println("> " + step);
                try {
                    perform(app, step.trim());
                } catch (AssertionError e) {
                    System.out.println("  " + e.getMessage());
                }
                show(app);
            }
        }

        private static String lastToast;

        private static void show(AppRunner app) {
            System.out.println("screen: " + app.describe());
            String toast = app.toast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("toast: " + toast);
            }
            lastToast = toast;
        }

        private static void perform(AppRunner app, String step) throws Exception {
            String[] words = step.split(" ", 3);
            switch (words[0]) {
                case "tap":
                    app.tap(step.substring(4));
                    break;
                case "type":
                    app.type(words[1], words.length > 2 ? words[2].replace("@sms", lastCode()) : "");
                    break;
                case "swipe":
                    app.swipe(words[1]);
                    break;
                case "wait":
                    app.waitFor(Long.parseLong(words[1]));
                    break;
                case "notify":
                    // the push service tells the app that the user opened its notification
                    RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                            .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", step.substring(step.indexOf(' ') + 1)));
                    app.settle();
                    break;
                case "review":
                    // the platform's reviewer passes (or refuses) the phone's pending verification
                    backOffice("review?phone=" + words[1] + "&state=" + (words.length > 2 && words[2].equals("refuse") ? 3 : 2));
                    break;
                case "ship":
                    // the merchant ships the paid order with that number
                    backOffice("ship?orderNo=" + words[1]);
                    break;
                case "pick":
                    app.pick(new File(step.substring(5)));
                    break;
                case "back":
                    app.back();
                    break;
                case "show":
                    break;
                default:
                    System.out.println("  steps: tap ID_OR_TEXT | type ID TEXT | swipe ID | wait MILLIS | pick FILE | notify TITLE | review PHONE [refuse] | ship ORDER_NO | back | show");
            }
        }

        /** Calls a path of the platform's back office and prints its answer. */
        private static void backOffice(String query) throws Exception {
            java.net.URL url = new java.net.URL(System.getProperty("krifation.server") + "/website-api/admin/" + query);
            try (java.io.InputStream in = url.openStream()) {
                System.out.println("  back office: " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }

        private static String lastCode() throws Exception {
            String log = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.log", "target/stub-server.log"))), StandardCharsets.UTF_8);
            Matcher matcher = Pattern.compile("code (\\d{6})").matcher(log);
            String code = "";
            while (matcher.find()) {
                code = matcher.group(1);
            }
            return code;
        }
    }
}
