package com.meltara.speech;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Choreographer;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.util.JsonUtil;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/** What the SDK's tests share: the ad server stand-in, the example ads, and the main looper's clock. */
public final class Sdk {
    private static AdServer server;

    public static AdServer server() throws IOException {
        if (server == null) {
            server = new AdServer(new File("stubs/adserver/data"));
            System.setProperty("speech.api.url", server.url());
        }
        return server;
    }

    public static String adJson(String name) throws IOException {
        return read("stubs/adserver/ads/" + name + ".json");
    }

    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    /** Starts the page with the ad (JSON) as its "data" and the extras (name, value, ...); only its requests are kept. */
    public static <T extends Activity> T start(Class<T> page, String adJson, String... extras) throws IOException {
        server().requests.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra("data", JsonUtil.GSON.fromJson(adJson, SingleAdDetailResult.class));
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The host's part of downloads: FileDownloader set up and its service started, and free space. */
    public static void hostDownloads(Context context) throws ReflectiveOperationException {
        FileDownloader.setupOnApplicationOnCreate(RuntimeEnvironment.getApplication()).commit();
        // FileProvider keeps each authority's folders for the process; each test has folders of its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        ShadowStatFs.registerStats(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 1000, 1000, 1000);
    }

    /** Lets the downloads' last callbacks through: Robolectric drops queued messages after a test, which FileDownloader waits on. */
    public static void settleDownloads() throws InterruptedException {
        FileDownloader.getImpl().pauseAll();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            idle(10);
        }
    }

    /** Frames wait for the clock, as on a device: unpaused, endless animators run the clock on. */
    public static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        Choreographer.getInstance(); // the main thread's first, as a page's animators make it; else ExoPlayer never gets ready

    }

    /** Runs the clock on in 10 ms steps: one idleFor moves the clock first, so repeating tasks would run once. */
    public static void idle(long millis) {
        for (long step; millis > 0; millis -= step) {
            step = Math.min(10, millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /** Runs the main looper in small steps until the condition holds, for work on other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the clock in 10 ms steps, each waiting for the player's thread to catch up, until the video is at the position or stops. */
    public static void playTo(ExoPlayer player, long positionMs) throws InterruptedException {
        await(player::isPlaying);
        while (player.getCurrentPosition() < positionMs && player.isPlaying()) {
            idle(10);
            shadowOf(player.getPlaybackLooper()).idle();
        }
    }

    /** Waits until the ad server got a request on the path whose body holds every given part. */
    public static void awaitRequest(String path, String... parts) throws Exception {
        await(() -> server.requests.stream().anyMatch(r -> r.startsWith(path + " ") && Arrays.stream(parts).allMatch(r::contains)));
    }
}
