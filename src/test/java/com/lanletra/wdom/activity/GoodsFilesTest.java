/*
 * Robolectric tests for the resource-file screens and the image pager. The first test browses a
 * served file tree, opens a folder and searches across it. It then shares and downloads a checked
 * file against a MockWebServer that answers slowly. It follows the file into the download list,
 * opens it through the FileProvider, shares it and deletes it. Another test checks that a search
 * with no hits empties the list. The last drives the pager with raw touch events: a long press
 * offers to save the image, and a tap closes the screen. Every test signs in a distributor through
 * Screens first and stops Screens afterwards.
 */
package com.lanletra.wdom.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.common.AppConstant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.activity.GoodsScreensTest.wx;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GoodsFilesTest {

    @Before
    public void setUp() throws Exception {
        Screens.start();
        // Signs in a user with the distributor_first role before each test, because these screens
        // are reached only when signed in.
        Screens.signIn("{\"userId\":\"u1\",\"userName\":\"Tom\",\"role\":\"distributor_first\"}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    private static String name(View row) {
        // Reads the text of the row's tvName view, the file or folder name each list row shows.
        return ((TextView) row.findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void resourcesBrowseSearchDownloadThenOpenShareAndDelete() throws Exception {
        // The file server answers slowly, so the download is seen in progress.
        MockWebServer fileServer = new MockWebServer();
        // A one-second body delay keeps the download unfinished when the download list first
        // opens, so the list is seen in its downloading state before the settle.
        fileServer.enqueue(new MockResponse().setBody("%PDF-1.4 price list").setBodyDelay(1, TimeUnit.SECONDS));
        String files = fileServer.url("/files/").toString();
        // The tree has a folder at index 0 holding one PDF and a second PDF at index 1. Both file
        // URLs point at the slow file server.
        Screens.answers.put("ioProgress/listObjects", "[{\"name\":\"宣传资料/\",\"subordinate\":[{\"name\":\"价格表.pdf\",\"url\":\"" + files + "price.pdf\"}]},"
                + "{\"name\":\"品牌手册.pdf\",\"url\":\"" + files + "brand.pdf\"}]");
        ResourceDownloadActivity root = Robolectric.buildActivity(ResourceDownloadActivity.class).setup().get();
        Screens.settle();
        // The list is asked for with a fixed bucketName query, and the folder row comes before the
        // file row.
        assertEquals("/appapi/ioProgress/listObjects?bucketName=wdom-public", Screens.request("ioProgress/listObjects").getPath());
        assertEquals("品牌手册.pdf", name(row(root.mRecyclerView, 1)));

        // A folder opens a new instance with its content.
        row(root.mRecyclerView, 0).performClick();
        // The folder opens another ResourceDownloadActivity. Building it from the started intent
        // gives it the folder's content without a second server call.
        ResourceDownloadActivity folder = Robolectric.buildActivity(ResourceDownloadActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
        assertEquals("宣传资料/", folder.mTitleText.getText().toString());
        assertEquals("价格表.pdf", name(row(folder.mRecyclerView, 0)));

        // The search looks through every file of the tree; a checked file is shared and downloaded.
        root.etKey.setText("价格");
        root.tvSearch.performClick();
        // Only the nested price list matches the key, so the search reaches into the folder's
        // subordinate list, and the result holds one row.
        assertEquals(1, root.mRecyclerView.getAdapter().getItemCount());
        row(root.mRecyclerView, 0).performClick();
        assertEquals(View.VISIBLE, root.llBottom.getVisibility());
        List<BaseReq> sent = wx(root);
        // Each next() waits out the 300 ms tap guard, so the following tap on the same screen is
        // not dropped.
        next();
        root.tvShareFile.performClick();
        // The shared text is the file name, a colon, then its URL and a newline: "价格表.pdf:" +
        // files + "price.pdf\n" for this file.
        assertEquals("价格表.pdf:" + files + "price.pdf\n", ((WXTextObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject).text);
        next();
        root.mRightImageButton.performClick();
        Intent toList = shadowOf(root).getNextStartedActivity();
        // The right button opens the download list with the allInfo extra, which holds two entries
        // here.
        assertEquals(2, ((List<?>) toList.getSerializableExtra("allInfo")).size());
        next();
        root.tvDownFile.performClick();
        assertEquals("文件已加入下载列表", ShadowToast.getTextOfLatestToast());

        // The list shows it downloading, then finished as DownLoadObservable reports it.
        DownListActivity list = Robolectric.buildActivity(DownListActivity.class, toList).setup().get();
        // The list shows one file still downloading, because the delayed body has not arrived yet.
        assertEquals("下载中（1）", list.tvLoadingCount.getText().toString());
        Screens.settle();
        // After the download ends, the downloading header hides and the finished count becomes
        // one.
        assertEquals(View.GONE, list.tvLoadingCount.getVisibility());
        assertEquals("已下载（1）", list.tvLoadedCount.getText().toString());
        View done = row(list.mDwonRecyclerView, 0);
        assertEquals("价格表.pdf", name(done));
        // The file server got exactly the path from the file's URL. Shutting it down afterwards
        // frees the port.
        assertEquals("/files/price.pdf", fileServer.takeRequest().getPath());
        fileServer.shutdown();

        // Open, share (still listed, so with its link) and delete the finished file.
        done.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The viewer gets the file through the app's FileProvider, with leave to read it.
        assertEquals("content://com.lanletra.wdom.fileprovider/download/", open.getData().toString().replaceFirst("[^/]*$", ""));
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reads the path the downloader's database kept for the first entry, so the URI and the
        // bytes on disk can be checked against the real file.
        File file = new File(com.github.why168.multifiledownloader.db.DataBaseUtil.getDownLoad(list).get(0).path);
        assertEquals(file.getName(), open.getData().getLastPathSegment());
        // The file on disk holds exactly the body the file server sent.
        assertEquals("%PDF-1.4 price list", new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
        // Tapping the status icon selects the finished row, and the share and delete actions below
        // work on it.
        done.findViewById(R.id.ivStatus).performClick();
        // The download list holds its own WeChat api, so it needs its own recorder.
        List<BaseReq> listSent = wx(list);
        next();
        list.tvShareFile.performClick();
        assertEquals("价格表.pdf:" + files + "price.pdf\n", ((WXTextObject) ((SendMessageToWX.Req) listSent.get(0)).message.mediaObject).text);
        next();
        list.tvDel.performClick();
        // Deleting the only finished file hides the finished header, shows the empty view, removes
        // the file from storage and clears the database entry.
        assertEquals(View.GONE, list.tvLoadedCount.getVisibility());
        assertEquals(View.VISIBLE, list.tvEmpty.getVisibility());
        assertFalse(file.exists());
        assertTrue(com.github.why168.multifiledownloader.db.DataBaseUtil.getDownLoad(list).isEmpty());
    }

    @Test
    public void aResourceSearchThatFindsNothingLeavesNoRowOnScreen() throws Exception {
        // One root file with a plain URL is enough here, because this test only counts rows.
        Screens.answers.put("ioProgress/listObjects", "[{\"name\":\"品牌手册.pdf\",\"url\":\"brand.pdf\"}]");
        ResourceDownloadActivity root = Robolectric.buildActivity(ResourceDownloadActivity.class).setup().get();
        Screens.settle();
        // The one served file gives one laid-out row before the search.
        assertEquals(1, root.mRecyclerView.getChildCount());
        root.etKey.setText("价格");
        root.tvSearch.performClick();
        Screens.settle();
        // No file name contains the key, so no row is left on screen.
        assertEquals(0, root.mRecyclerView.getChildCount());
    }

    /** BaseActivity takes one click in 300 ms. */
    private static void next() throws InterruptedException {
        Thread.sleep(350);
    }

    private static void touch(View view, int action, long downTime) {
        // Builds a touch at point (10, 10) with no meta state. Giving the same downTime to the
        // down and the up lets the view treat them as one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void imagePagerOpensAtTheIndexSavesOnLongPressAndClosesOnTap() {
        Screens.answers.put("img/2.png", "png");
        ArrayList<String> urls = new ArrayList<>();
        urls.add(AppConstant.BASE_URL + "img/1.png");
        urls.add(AppConstant.BASE_URL + "img/2.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
                .putStringArrayListExtra("image_urls", urls).putExtra("image_index", 1).putExtra("come_from", true);
        ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        assertEquals(2, activity.mViewPager.getAdapter().getCount());
        assertEquals(1, activity.mViewPager.getCurrentItem());
        // The adapter returns a Fragment for the page, and the image view is looked up in that
        // fragment's view.
        View image = ((androidx.fragment.app.Fragment) activity.mViewPager.getAdapter().instantiateItem(activity.mViewPager, 1)).getView().findViewById(R.id.image);

        long down = SystemClock.uptimeMillis();
        touch(image, MotionEvent.ACTION_DOWN, down);
        // Holding the press for a second of looper time before the up turns it into a long press,
        // which opens the save dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(image, MotionEvent.ACTION_UP, down);
        Dialog save = ShadowDialog.getLatestDialog();
        assertEquals("是否保存图片到本地", ((TextView) save.findViewById(R.id.tvContent)).getText().toString());
        // Storage permissions are granted before confirming, so the save can write the image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        save.findViewById(R.id.tvDialogSure).performClick();
        Screens.settle();
        assertEquals("图片已下载到相册", ShadowToast.getTextOfLatestToast());
        // Saving fetched the second image from the stubbed path.
        assertTrue(Screens.request("img/2.png") != null);

        down = SystemClock.uptimeMillis();
        touch(image, MotionEvent.ACTION_DOWN, down);
        // This time the up follows the down at once, so it counts as a tap. Idling afterwards lets
        // the looper run the pending work before the finishing check.
        touch(image, MotionEvent.ACTION_UP, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
