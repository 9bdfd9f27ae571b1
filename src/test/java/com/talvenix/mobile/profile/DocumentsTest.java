/*
 * Covers the profile screens that take documents, each test logging in through ProfileHost and
 * then driving screens with clicks, typed text and results returned as if from other apps.
 * Pictures are real JPEGs and one file the app cannot read, written under external storage and
 * handed back as a gallery pick. The ID card reaches the camera screen as preview frames whose
 * pixels carry the card's fields as a bit pattern. The qualified-investor screens are opened by
 * passing custom-scheme links straight to the web view's client. Outcomes are read from toasts,
 * screen texts and the stub server's store.
 */
package com.talvenix.mobile.profile;

import com.talvenix.stub.StubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.camera.CameraView;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.account.IDCardCertificationActivity;
import com.talvenix.mobile.ui.account.IDCardUploadActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.AssetsImageDetailActivity;
import com.talvenix.mobile.ui.common.AssetsUploadActivity;
import com.talvenix.mobile.ui.common.AssetsUploadRecordActivity;
import com.talvenix.mobile.ui.common.AssetsVerificationResultActivity;
import com.talvenix.mobile.ui.set.FeedbackActivity;
import com.talvenix.mobile.ui.set.SettingActivity;
import com.talvenix.mobile.ui.user.UserAssertActivity;
import com.talvenix.mobile.ui.user.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.talvenix.mobile.AppTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Feedback with pictures, the ID card, the proofs of a qualified investor and the investor confirmation. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsTest extends ProfileHost {

    /** A photo on the device's storage (a JPEG of the given size), as a gallery holds it. */
    private static Uri photo(String name, int width, int height) throws Exception {
        // Pictures go under DCIM in external storage, where a gallery keeps them; mkdirs does
        // nothing when the folder already exists.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File f = new File(dir, name);
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // A filled rectangle from (10,10) covering width/2 by height/2 gives the image some
        // content, e.g. 320x240 pixels for a 640x480 photo.
        img.getGraphics().fillRect(10, 10, width / 2, height / 2);
        // ImageIO writes a real JPEG, which the tests expect the app to accept, unlike the file
        // from heic().
        ImageIO.write(img, "jpg", f);
        return Uri.fromFile(f);
    }

    /** A picture the app can't read (an iPhone HEIC). */
    private static Uri heic() throws Exception {
        File f = new File(new File(Environment.getExternalStorageDirectory(), "DCIM"), "IMG_0002.heic");
        f.getParentFile().mkdirs();
        // ISO-8859-1 maps each char to exactly one byte, so the file holds the bytes as spelled;
        // the tests expect the app to refuse it.
        Files.write(f.toPath(), "\0\0\0\u0018ftypheic\0\0\0\0mif1heic".getBytes(StandardCharsets.ISO_8859_1));
        return Uri.fromFile(f);
    }

    /** The gallery's answer: the picked pictures. */
    private static Intent picked(Uri... uris) {
        Intent data = new Intent();
        // The first picture seeds the ClipData and the rest are added as further items, so at
        // least one Uri must be passed.
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        data.setClipData(clip);
        return data;
    }

    /** Taps the n-th cell of an upload grid (the last one adds pictures). */
    private void tapCell(int gridId, int n, int viewId) {
        RecyclerView grid = current().findViewById(gridId);
        // Measuring and laying out the grid by hand at 1080 pixels wide creates its cell views;
        // without a layout getChildAt(n) has no child to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.getChildAt(n).findViewById(viewId).performClick();
        // The condition never holds, so the whole 300 ms is allowed to pass before the caller goes
        // on.
        run(() -> false, 300);
    }

    /** A picture the app can't read is refused; without it the feedback goes out with the photo. */
    @Test
    public void feedbackWithPictures() throws Exception {
        login("13800000001");
        start(SettingActivity.class);
        click(R.id.tv_feedback);
        until(FeedbackActivity.class);
        type(R.id.et_suggest, "基金详情页的净值走势图希望能显示成立以来。");
        // While the grid is empty, cell 0 is the add cell; after the pick it holds the first
        // photo.
        tapCell(R.id.add_pic_rv, 0, R.id.iv_upload_content);
        clickInPopup(R.id.tv_album);
        assertEquals(Intent.ACTION_GET_CONTENT, external.get(external.size() - 1).getAction());
        // The readable JPEG comes first and the unreadable file second, so they fill cells 0 and
        // 1.
        otherAppReturns(Activity.RESULT_OK, picked(photo("IMG_0001.jpg", 640, 480), heic()));

        click(R.id.btn_submit);
        // While the unreadable picture is still in the grid, submit stops with the not-supported
        // toast.
        assertEquals(app().getString(R.string.upload_file_not_support), toast());
        // Deleting cell 1 removes the unreadable file and leaves only the JPEG.
        tapCell(R.id.add_pic_rv, 1, R.id.iv_delete);
        click(R.id.btn_submit);
        waitFor(() -> app().getString(R.string.thanks_feedback).equals(toast()));
        // Once the feedback is sent, the feedback screen is gone from the top.
        assertFalse(current() instanceof FeedbackActivity);
    }

    /** The front or back of an ID card held in front of the camera: one NV21 preview frame. */
    private static byte[] card(String json) {
        int w = 640;
        int h = 480;
        // NV21 holds a full-size luma plane followed by half as many bytes of interleaved chroma,
        // so 640x480 needs 640*480*3/2 = 460800 bytes, of which the first 307200 are luma.
        byte[] frame = new byte[w * h * 3 / 2];
        // The whole frame starts light at 230; the luma of set bits is later painted dark at 20,
        // and the chroma part is reset at the end.
        java.util.Arrays.fill(frame, (byte) 230);
        byte[] text = json.getBytes(StandardCharsets.UTF_8);
        // The payload is two marker bytes, a two-byte big-endian length and the UTF-8 JSON; a
        // 300-byte text, for example, stores 1 and 44 in bytes 2 and 3.
        byte[] data = new byte[text.length + 4];
        data[0] = 'I';
        data[1] = 'D';
        data[2] = (byte) (text.length >> 8);
        data[3] = (byte) text.length;
        System.arraycopy(text, 0, data, 4, text.length);
        // Each bit takes a 4x4 block on a grid of 640/4 = 160 columns by 120 rows, so one frame
        // has room for 19200 bits, or 2400 bytes including the 4-byte header.
        int columns = w / 4;
        // Bits run most significant first, left to right and then row by row: bit 161 is the
        // second-highest bit of byte 20 and its block starts at x 4, y 4.
        for (int bit = 0; bit < data.length * 8; bit++) {
            if ((data[bit / 8] >> (7 - bit % 8) & 1) == 1) {
                int x0 = bit % columns * 4;
                int y0 = bit / columns * 4;
                for (int y = y0; y < y0 + 4; y++) {
                    // Only luma rows are painted, four bytes per row for four rows; a payload over
                    // 2400 bytes would spill past the luma plane.
                    java.util.Arrays.fill(frame, y * w + x0, y * w + x0 + 4, (byte) 20);
                }
            }
        }
        // Chroma bytes of 128 carry no colour, so the frame is plain grey levels.
        java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
        return frame;
    }

    /**
     * The back side's fields; its end_date is the one later shown as the validity end 2040-01-01.
     */
    private static final String BACK = "{\"side\":\"back\",\"issue\":\"北京市公安局东城分局\",\"start_date\":\"20200101\",\"end_date\":\"20400101\"}";

    private static String front(String name, String num) {
        return "{\"side\":\"front\",\"name\":\"" + name + "\",\"sex\":\"男\",\"nationality\":\"汉\",\"birth\":\"19900307\","
                + "\"address\":\"北京市东城区东长安街1号\",\"num\":\"" + num + "\"}";
    }

    /** Shows both sides of a card to the camera screen and waits for the upload screen. */
    private void scan(String front) {
        IDCardCertificationActivity camera = until(IDCardCertificationActivity.class);
        android.hardware.Camera device = ((CameraView) camera.findViewById(R.id.camera_view)).getCameraControl().getCamera();
        // The front frame is fed before the back frame, one preview callback each, and only then
        // is the upload screen awaited.
        shadowOf(device).invokePreviewCallback(card(front));
        shadowOf(device).invokePreviewCallback(card(BACK));
        until(IDCardUploadActivity.class);
    }

    /** Someone else's card is refused with a re-capture offer; the user's own card is verified. */
    @Test
    public void idCardUpload() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        login("13800000001");
        start(new Intent(app(), UserInfoActivity.class).putExtra("USER_CERTIFICATION", true));
        assertEquals("未上传", right(R.id.item_user_update_certificate));
        click(R.id.item_user_update_certificate);
        until(IDCardUploadActivity.class);

        click(R.id.ll_upload_front);
        // The first card's name and number differ from the account's, so the submit ends in the
        // mismatch dialog instead of success.
        scan(front("张伟", "110101199001011237"));
        click(R.id.btn_aip_confirm_submit);
        waitFor(() -> dialogTexts().stream().anyMatch(t -> t.startsWith("证件信息与开户时所留信息不一致")));
        // Choosing re-capture reopens the camera screen, so scan can run a second time.
        clickInDialog(app().getString(R.string.re_capture));
        scan(front("张三", "110101199003071233"));
        run(() -> false, 1000);
        click(R.id.btn_aip_confirm_submit);
        until(UserInfoActivity.class);
        assertEquals(app().getString(R.string.vertify_success), toast());
        waitFor(() -> "已上传".equals(right(R.id.item_user_update_certificate)));
        // The validity end comes from BACK's end_date, reformatted with dashes.
        assertEquals("2040-01-01", right(R.id.item_user_certificate_validity_period));
        // the card photos are kept in the app's own storage
        assertTrue(new File(app().getFilesDir(), "ZlFound/100001front.jpg").exists());
    }

    private void openQualifiedInvestor(String mobile) {
        login(mobile);
        start(new Intent(app(), CommonWebViewActivity.class)
                .putExtra("commonwebview_url", UrlConstant.BASE_URL + "/gc/").putExtra("commonwebview_title", "高端理财"));
        WebView web = ((CommonWebViewActivity) current()).getWebFragment().getmWebView();
        // The link is handed to the web view's client directly, the same path a tap in the page
        // would take, and must open the assets screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://uploadMaterial");
        until(UserAssertActivity.class);
    }

    /**
     * No picture is refused; a picture the app can't read is refused until it is removed; an
     * asset proof of two photos is sent for review, listed in the records and shown full size.
     */
    @Test
    public void assetProofAndRecords() throws Exception {
        openQualifiedInvestor("13800000001");
        click(R.id.zl_assert_prove);
        until(AssetsUploadActivity.class);
        click(R.id.tv_commit_upload);
        assertEquals(app().getString(R.string.please_upload_file), toast());
        tapCell(R.id.rv_upload_content, 0, R.id.iv_upload_content);
        clickInPopup(R.id.tv_album);
        otherAppReturns(Activity.RESULT_OK, picked(photo("deposit-1.jpg", 800, 600), photo("deposit-2.jpg", 800, 600), heic()));
        click(R.id.tv_commit_upload);
        assertEquals(app().getString(R.string.upload_file_not_support), toast());
        // Three pictures fill cells 0 to 2; deleting cell 2 drops the unreadable one and leaves
        // the two JPEGs the record later counts.
        tapCell(R.id.rv_upload_content, 2, R.id.iv_delete);
        click(R.id.tv_commit_upload);

        until(AssetsVerificationResultActivity.class);
        assertEquals(app().getString(R.string.property_checking), ((TextView) current().findViewById(R.id.tv_upload_tips)).getText());
        back();
        until(UserAssertActivity.class);
        click(R.id.upload_record);
        until(AssetsUploadRecordActivity.class);
        // The record list arrives from the server after the screen opens, so wait for a text
        // showing the under-review status.
        waitFor(() -> texts().contains("上传结果：审核中") || texts().stream().anyMatch(t -> t.contains("审核中")));
        RecyclerView images = ((RecyclerView) current().findViewById(R.id.rv_upload_record)).getChildAt(0).findViewById(R.id.rv_upload_image);
        assertEquals(2, images.getAdapter().getItemCount());
        // Tapping the second image must open the viewer at index 1, with the list of uploaded
        // image URLs.
        images.getChildAt(1).findViewById(R.id.iv_upload_content).performClick();
        AssetsImageDetailActivity viewer = until(AssetsImageDetailActivity.class);
        String url = viewer.getIntent().getStringArrayListExtra("UPLOAD_IMAGE_LIST").get(1);
        // Uploaded images are served by the local stub server under the path of user 100001.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + StubServer.running().port() + "/upload/100001/"));
        assertEquals(1, viewer.getIntent().getIntExtra("CURRENT_IMAGE_POSITION", -1));
    }

    /** The platform check counts the holdings; the shortfall is shown and leads to a top-up. */
    @Test
    public void assetCheckResult() {
        openQualifiedInvestor("13800000002");
        click(R.id.zl_check_assert);
        until(AssetsVerificationResultActivity.class);
        // The checked amount comes from the server after the screen opens, so wait until the
        // message contains the expected figure.
        waitFor(() -> ((TextView) current().findViewById(R.id.tv_upload_message)).getText().toString().contains("2997476.0"));
        assertEquals(app().getString(R.string.charge_zjb), ((TextView) current().findViewById(R.id.tv_back_account_manager)).getText());
    }

    /** Confirming the investor status needs a risk test first; with one it is confirmed. */
    @Test
    public void investorConfirmation() {
        // The second account has no risk test, so its confirmation is refused and its status in
        // the store stays N.
        confirmInvestor("13800000002");
        waitFor(() -> toast() != null && toast().startsWith("请先完成风险测评"));
        assertEquals("N", StubServer.running().store().userByMobile("13800000002").get("investorauthstatus"));

        confirmInvestor("13800000001");
        // The confirmed status must reach both the app's cached user and the server's stored user.
        waitFor(() -> "Y".equals(UserManager.getUserInfo().getInvestorauthstatus()));
        assertEquals("Y", StubServer.running().store().userByMobile("13800000001").get("investorauthstatus"));
    }

    /** A high-end page asks the user to confirm being a qualified investor; the user taps the page's button. */
    private void confirmInvestor(String mobile) {
        login(mobile);
        start(new Intent(app(), CommonWebViewActivity.class)
                .putExtra("commonwebview_url", UrlConstant.BASE_URL + "/gc/list").putExtra("commonwebview_title", "高端理财"));
        WebView web = ((CommonWebViewActivity) current()).getWebFragment().getmWebView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://investorAuth");
        run(() -> false, 300);
        // The confirm button lives in the fragment's own overlay view, not in the web page, so it
        // is looked up there and must be visible.
        View submit = ((CommonWebViewActivity) current()).getWebFragment().getView().findViewById(R.id.btn_submit);
        assertTrue("the page's overlay shows its button", submit.isShown());
        submit.performClick();
        run(() -> false, 300);
    }
}
