/*
 * Downloads a document once storage permissions are granted and previews it in place. PDFs are
 * shown in the PDF view and Word files in a bundled HTML viewer inside the WebView; other
 * attachment types are only downloaded so they can be shared. initViews requests the permissions,
 * and then initProcess reads the intent extras, decides pdfFile and preView, builds the download
 * and preview URLs and starts the download. The download listener stores the resulting path in
 * targetFile, which the share button and both loaders read, so targetFile stays null until a
 * download succeeds.
 */
package com.fensadex.ycai.ui;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ServiceWorkerController;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.databinding.ActivityPreviewWordBinding;
import com.fensadex.ycai.utils.DownloadUtilPreQ;
import com.fensadex.ycai.utils.DownloadUtilWrapperQ;
import com.fensadex.ycai.utils.FileShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class PreViewWordActivity extends BaseBindActivity<ActivityPreviewWordBinding> {

    /**
     * Decides which loader runs after the download. It is set from the URL's type parameter, and
     * an attachment whose suffix contains "pdf" forces it to true.
     */
    boolean pdfFile = false;
    private String fileFjName;
    private String targetFile;
    private String fjSuff;
    private String previewUrl;
    private String downloadUrl;
    private WebView webView;
    /**
     * When false, the file is only downloaded: progress and title updates are ignored and the
     * unsupported-format notice stays on screen.
     */
    private boolean preView = true;


    @Override
    protected void initViews() {
        // Everything else waits on this request; if either storage permission is denied, only a
        // toast is shown and nothing is downloaded.
        PermissionX.init(activity)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        initProcess();
                    } else {
                        ToastUtils.show("请先同意所有权限！");
                    }
                });
    }

    private void initProcess() {
        // 初始化界面
        binding.ivBack.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                finish();
            }
        });
        binding.ivRightShare.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // Picks the share helper with the same Android 10 version split that startDownload
                // uses to choose its downloader.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    FileShareUtil.shareFileByQ(context, targetFile);
                } else {
                    FileShareUtil.shareFile(context, targetFile);
                }
            }
        });
        // url is used without a null check, so the caller must always supply the "url" extra.
        String url = getIntent().getStringExtra("url");
        boolean isFj = getIntent().getBooleanExtra("isFj", false);
        // Plain substring checks: "type=12" also contains "type=1" and is treated as Word, and a
        // URL matching neither keeps the default false.
        if (url.contains("type=" + "1")) {
            pdfFile = false;
        } else if (url.contains("type=" + "2")) {
            pdfFile = true;
        }
        // Attachments use the URL unchanged for both download and preview and take their name and
        // suffix from extras; "suff" must be non-null here.
        if (isFj) {
            downloadUrl = url;
            previewUrl = url;
            fjSuff = getIntent().getStringExtra("suff");
            fileFjName = getIntent().getStringExtra("name");
            if (fjSuff.contains("pdf")) {
                pdfFile = true;
            }
            // 若不是pdf或者word, 不需预览
            if (!fjSuff.contains("pdf") && !fjSuff.contains("doc")) {
                preView = false;
                binding.tvLoading.setText("不支持此格式预览，可直接分享查看");
                // 隐藏loading Icon 与 WebView
                binding.avi.setVisibility(View.GONE);
                binding.wvWebview.setVisibility(View.GONE);
            }
            binding.tvTitle.setText(fileFjName);

        } else {
            // The parameters are appended with "&", so the incoming URL is expected to carry a
            // query string already; attachment disposition is used for the download and inline for
            // preview.
            downloadUrl = url + "&disposition=attachment";
            previewUrl = url + "&disposition=inline";
        }
        // preView and pdfFile are already decided at this point, which matters because the
        // download listener reads them when the download finishes.
        startDownload(downloadUrl);

        webView = binding.wvWebview;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        // 对于跨域问题，根据实际需求设置合适的策略
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合加载HTTP和HTTPS资源
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 设置WebChromeClient处理网页加载进度和标题更新
        webView.setWebChromeClient(new WebChromeClient());

        // 设置WebViewClient处理页面加载成功和失败回调
        webView.setWebViewClient(new WebViewClient());
    }

    private void startDownload(String downloadUrl) {
        String downloadFileName = extractFileNameFromUrl(downloadUrl);
        if (downloadFileName == null || downloadFileName.isEmpty()) {
            downloadFileName = System.currentTimeMillis() + ".pdf"; // 示例命名规则
        }
        // On the first download targetFile is still null here, because it is only assigned in
        // onDownloadSuccess.
        TLog.info("file :" + targetFile + " , downloadUrl = " + downloadUrl);
        if (preView) {
            binding.llLoading.setVisibility(View.VISIBLE);
            binding.tvLoading.setText("预览加载");
        }

        DownloadUtilPreQ.OnDownloadListener downloadListener = new DownloadUtilPreQ.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String result) {
                // View updates are posted with runOnUiThread, so they happen on the main thread
                // whichever thread calls the listener.
                runOnUiThread(() -> {
                    binding.llLoading.setVisibility(View.GONE);
                    targetFile = result;
                    TLog.info(".............................targetFile................." + targetFile);
                    // The loading panel was just hidden, so it is shown again for files that
                    // cannot be previewed; this keeps the "not supported" text set in initProcess
                    // visible.
                    if (!preView) {
                        // 不支持预览时仅下载文件，保持提示可见
                        binding.llLoading.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (pdfFile) {      // PDF预览
                        loadPdfInWebView(targetFile);
                    } else {        //Word预览
                        loadWordInWebView(targetFile);
                    }
                });

            }

            @Override
            public void onDownloadTitle(String title) {
                // Empty titles are ignored, so the title set earlier, such as the attachment name,
                // is kept.
                if (preView && !TextUtils.isEmpty(title)) {
                    // 真实的上传名称
                    runOnUiThread(() -> binding.tvTitle.setText(title));
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                // 更新UI界面显示加载进度
                if (preView) {
                    runOnUiThread(() -> binding.tvLoading.setText("预览加载中: " + progress + "%"));
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // targetFile is left unchanged on failure, so sharing still has no downloaded
                // file.
                e.printStackTrace();
                runOnUiThread(() -> {
                    binding.llLoading.setVisibility(View.GONE);
                    Toast.makeText(context, "下载失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        };
        // Android 10 and later download through the wrapper; older versions use the pre-Q
        // instance, which is also given fileFjName (null for non-attachment URLs, because only the
        // attachment branch sets it).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DownloadUtilWrapperQ util = new DownloadUtilWrapperQ(context, downloadUrl, downloadListener);
            util.download();
        } else {
            DownloadUtilPreQ.getInstance(downloadUrl, "", 1, downloadListener).download(fileFjName);
        }

    }

    private String extractFileNameFromUrl(String url) {
        if (url == null)
            return null;
        try {
            // 移除URL中的查询参数
            int queryIndex = url.indexOf('?');
            if (queryIndex >= 0) {
                url = url.substring(0, queryIndex);
            }

            // 提取文件名部分
            String filename = url.substring(url.lastIndexOf('/') + 1);
            // 解码文件名中的特殊字符
            return URLDecoder.decode(filename, StandardCharsets.UTF_8.name());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On Android 10 and later, the path is parsed as a URI and copied into cache file temp.pdf,
     * overwriting any earlier copy, before the view renders from the URI. Older versions open the
     * URI's stream inside the UI runnable and hand it to the PDF view. A null stream returns
     * silently and leaves the WebView visible.
     */
    private void loadPdfInWebView(String pdfPath) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                Uri uri = Uri.parse(pdfPath);
                File file = new File(getCacheDir(), "temp.pdf");
                InputStream inputStream = getContentResolver().openInputStream(uri);
                if (inputStream == null)
                    return;
                // try-with-resources closes both streams even if copying fails; an exception
                // reaches the outer catch, which shows the preview-failed toast.
                try (InputStream is = inputStream; FileOutputStream outputStream = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    outputStream.flush();
                }

                runOnUiThread(() -> {
                    binding.wvWebview.setVisibility(View.GONE);
                    // Pages are stacked vertically with spacing 4, and after rendering
                    // fitToWidth(0) scales the first page to the view width.
                    binding.pdfView.fromUri(uri)
                            .enableSwipe(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .spacing(4)
                            .onRender(nbPages -> binding.pdfView.fitToWidth(0)) // 根据屏幕宽度缩放视图
                            .enableAnnotationRendering(true)
                            .load();
                });
            } else {
                // 直接加载
                Uri pdfUri = Uri.parse(pdfPath);
                // 在主线程更新UI
                runOnUiThread(() -> {
                    binding.wvWebview.setVisibility(View.GONE);
                    try {
                        // Any exception here happens inside the runnable, so it is only logged and
                        // never reaches the outer catch or its toast.
                        InputStream inputStream = getContentResolver().openInputStream(pdfUri);
                        if (inputStream == null)
                            return;
                        binding.pdfView.fromStream(inputStream)
                                .enableSwipe(true)
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .defaultPage(0)
                                .spacing(4)
                                .onRender(nbPages -> binding.pdfView.fitToWidth(0)) // 根据屏幕宽度缩放视图
                                .enableAnnotationRendering(true)
                                .load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "预览失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 将 PDF 第一页渲染到 ImageView
     *
     * @param pdfFile   PDF 文件
     * @param imageView 显示渲染结果的 ImageView
     */
    private void renderPdfToImageView(File pdfFile, ImageView imageView) {
        // Opens the file read-only and renders only page 0 into an ARGB bitmap at the page's
        // reported width and height, then hides the WebView. A PDF with no pages leaves the
        // ImageView unchanged, and I/O errors are only logged.
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)) {
            PdfRenderer renderer = new PdfRenderer(descriptor);
            // 只渲染第一页
            if (renderer.getPageCount() > 0) {
                PdfRenderer.Page page = renderer.openPage(0);
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                // 将Bitmap设置到ImageView中
                imageView.setImageBitmap(bitmap);
                binding.wvWebview.setVisibility(View.GONE);
            }
            renderer.close();
        } catch (IOException e) {
            // 处理文件读取失败等异常，例如提示用户文件损坏
            TLog.info("BUXING  ...............................");
            e.printStackTrace();
        }
    }


    private void loadWordInWebView(String docxPath) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(true);

        // 加载本地HTML预览页面
        webView.loadUrl("file:///android_asset/word/viewer.html?file=" + Uri.encode(docxPath));

        // 设置WebView加载完成后的回调
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 在页面加载完成后，调用JavaScript函数传递Word文档路径（转义后放入JS字符串）
                String escapedPath = docxPath.replace("\\", "\\\\").replace("'", "\\'");
                String jsCode = "javascript:loadDocx('" + (docxPath.startsWith("content://") ? "" : "file://") + escapedPath + "')";
                webView.evaluateJavascript(jsCode, null);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_word;
    }

    /**
     * Clears WebView caches, history, form data, cookies and web storage, then sets no-cache modes
     * so later loads do not use cached data. The cache, cookie, storage and service-worker steps
     * each sit in their own try, so one failure does not stop the rest.
     */
    private void clearWebViewAll(WebView webView, Context ctx) {
        // 1. 清 WebView 缓存 (内存 和 磁盘)
        try {
            // true: clear disk & memory caches
            webView.clearCache(true);
            // 2. 清历史，前进/后退栈
            webView.clearHistory();
            webView.clearFormData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 3. 清 Cookies
        try {
            CookieSyncManager.createInstance(ctx);
            CookieManager cm = CookieManager.getInstance();
            cm.removeAllCookies(null);
            cm.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 4. 清 Storage (LocalStorage/IndexedDB)
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 5. （可选）清 Service Worker cache
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                ServiceWorkerController
                        .getInstance()
                        .getServiceWorkerWebSettings()
                        .setCacheMode(WebSettings.LOAD_NO_CACHE);
            } catch (Exception ignored) {
            }
        }
        // 6. （可选）重置 WebView 的 CacheMode，防止新加载走缓存
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
    }


}
