/*
 * Loads everything a scene needs in one pass and publishes it through the view model's content
 * live data, first as Pending and then as a Success wrapping SceneRenderData. It reads the scene
 * pair and its element pairs for the current language and region, then resolves the scene image
 * file. Only when that file is installed does it build the scene HTML from a scaffold file and the
 * image's SVG text. A failure while building the HTML is logged and leaves the HTML part null, so
 * Success is still posted and SceneRenderData judges readiness later.
 */
package app.category;



import app.content2.FileInfo;
import app.content2.SceneElementPairView;
import app.content2.ScenePairView;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.content3.ContentRepository;
import app.content3.ContentRepository3;
import app.content3.LanguageRepository;
import app.content3.ServiceRegistry;
import kotlin.coroutines.Continuation;
import app.core.CmsFileStorage;
import org.koin.java.KoinJavaComponent;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import org.apache.commons.io.FileUtils;

import kotlin.Lazy;
import kotlin.Unit;
import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.result.Pending;
import app.result.Success;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.tasks.BackgroundTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.jw.jwlanguage.data.model.ContentKey;

// Loads the scene's CMS data and builds its HTML, publishing the result to the view model.
public final class SceneLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SceneViewModel viewModel;

    public SceneLoadCoroutine(SceneViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override public Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the same view model and runs its body with Unit, as a
        // two-argument suspend lambda is started.
        return ((SceneLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public Continuation create(Object obj, Continuation continuation) {
        return new SceneLoadCoroutine(viewModel, continuation);
    }

    @Override public Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure; the body has no suspension points, so
        // it runs to the end in one call.
        kotlin.ResultKt.throwOnFailure(obj);
        SceneViewModel viewModel = this.viewModel;
        // postValue can be called off the main thread. Because it keeps only the latest pending
        // value, observers may skip Pending if Success is posted before the main thread runs.
        viewModel.contentLiveData.postValue(new Pending());
        String langKey = ((LanguageRepository) viewModel.getLanguageRepository()).getLanguageCode();
        String regionKey = ((LanguageRepository) viewModel.getLanguageRepository()).getRegionCode();
        Object repositoryLazy = viewModel.repository$delegate;
        ContentRepository3 repository = (ContentRepository3) (ContentRepository) ((Lazy) repositoryLazy).getValue();
        String sceneId = viewModel.sceneId;
        ContentKey contentKey = ContentKey.Companion.createScene(sceneId, langKey, regionKey);
        File file = null;
        SceneHtmlData sceneHtmlData = null;
        // A null content key skips the lookup, leaving scenePairView null and isComplete false
        // later on.
        ScenePairView scenePairView = contentKey == null ? null : repository.findScenePair(contentKey);
        ArrayList findEntriesByKeys = ((ContentRepository3) (ContentRepository) ((Lazy) repositoryLazy).getValue()).findEntriesByKeys(sceneId, langKey, regionKey);
        ArrayList arrayList = new ArrayList();
        // Entries without an element key are dropped, so every map key is non-null.
        for (Object obj2 : findEntriesByKeys) {
            if (((SceneElementPairView) obj2).sceneElement.elementKey != null) {
                arrayList.add(obj2);
            }
        }
        // Sized from the filtered count, with 16 as the floor for small lists.
        int mapCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        for (Object obj3 : arrayList) {
            String elementKey = ((SceneElementPairView) obj3).sceneElement.elementKey;
            Intrinsics.checkNotNull(elementKey);
            // A duplicate key replaces the earlier value but keeps its first insertion position.
            linkedHashMap.put(elementKey, obj3);
        }
        LinkedHashMap sceneElementPairViewsByElementKey = new LinkedHashMap(linkedHashMap);
        ArchiveFileStore archiveFileStore = viewModel.getContentRepository();
        // With no scene pair, the id lookup receives null.
        Integer num = scenePairView == null ? null : new Integer(scenePairView.sceneCmsFileId);
        final FileInfo findItemById = ((ContentRepository4) archiveFileStore).findItemById(num);
        final boolean imageFileIsInstalled = findItemById != null && findItemById.isReady();
        final SceneCmsData sceneCmsData = new SceneCmsData(scenePairView, sceneElementPairViewsByElementKey, findItemById, imageFileIsInstalled);
        if (imageFileIsInstalled) {
            // We know this won't be null since imageFileIsInstalled is true
            Intrinsics.checkNotNull(findItemById);
            String contentRootDir = (String) ((CmsFileStorage) KoinJavaComponent.get(CmsFileStorage.class)).versionLazy.getValue();
            String separator = File.separator;
            // For a root of /data/content and a scene id of s1, this gives /data/content/s1.html.
            String sceneScaffoldingHtmlPath = contentRootDir + separator + sceneId + ".html";
            File scaffoldFile = new File(sceneScaffoldingHtmlPath);
            if (scaffoldFile.isFile()) {
                // Start with a clean scene html file
                FilesKt.deleteRecursively(scaffoldFile);
            }
            Object cmsStorageLazy = KoinJavaComponent.inject(CmsFileStorage.class);
            String svgImageSourcePath = ((CmsFileStorage) ((Lazy) cmsStorageLazy).getValue()).buildDataPath(findItemById);
            try {
                // Copy the image to a .gz extension so it can be read as a gzip file
                String svgDestinationPath = kotlin.text.StringsKt.replace(svgImageSourcePath, ".svgz", ".svg.gz", false);
                file = new File(svgDestinationPath);
                if (file.isFile()) {
                    // Start with a clean copy of the image file
                    FilesKt.deleteRecursively(file);
                }
                FileUtils.copyFile(new File(svgImageSourcePath), file);
                BackgroundTask svgReader = new BackgroundTask(0);
                svgReader.target = file;
                // The reader is pointed at the temporary copy, not the original file, before its
                // text is read.
                String sceneImageSvgXml = svgReader.readFileText();
                Intrinsics.checkNotNull(sceneImageSvgXml);
                Pattern compile = Pattern.compile("</svg>");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                // Only the first closing svg tag is replaced, so the filter definitions land
                // inside the first svg element; markup without that tag passes through unchanged.
                String replaceFirst = compile.matcher(sceneImageSvgXml).replaceFirst("<defs class=\"svgDefinitions\"><filter id=\"css_brightness\"><feComponentTransfer><feFuncR type=\"linear\" slope=\"0.1\"/><feFuncG type=\"linear\" slope=\"0.1\"/><feFuncB type=\"linear\" slope=\"0.1\"/></feComponentTransfer></filter><filter id=\"outline\"><feFlood flood-color=\"#0FF\" result=\"base\"/><feMorphology result=\"bigger\" in=\"SourceAlpha\" operator=\"dilate\" radius=\"20\"/><feGaussianBlur in=\"bigger\" stdDeviation=\"10\" /><feComposite result=\"drop\" in=\"base\" in2=\"mask\" operator=\"in\"/><feBlend in=\"SourceGraphic\" mode=\"normal\"/></filter></defs></svg>");
                Intrinsics.checkNotNullExpressionValue(replaceFirst, "replaceFirst(...)");
                // Copy over the blank scaffolding HTML
                String sceneScaffoldingPath = (String) ((CmsFileStorage) ((Lazy) cmsStorageLazy).getValue()).versionLazy.getValue() + separator + "scene-scaffolding.html";
                // Overwrites the scene's HTML file with the shared scaffolding, which is then read
                // back as the payload.
                FileUtils.copyFile(new File(sceneScaffoldingPath), scaffoldFile);
                // Figure out the html base file url
                File parent = scaffoldFile.getParentFile();
                String parentPath = parent == null ? null : parent.getAbsolutePath();
                final String htmlFileBaseUrl = "file://" + parentPath + separator;
                String payload = FilesKt.readText(scaffoldFile, kotlin.text.Charsets.UTF_8);
                sceneHtmlData = new SceneHtmlData(scaffoldFile, replaceFirst, htmlFileBaseUrl, payload);
            } catch (Exception e) {
                String imagePath = file == null ? null : file.getAbsolutePath();
                Timber.e(e, "Could not unzip scene image file: '" + (imagePath == null ? "" : imagePath) + "'");
            } finally {
                // Removes the temporary .svg.gz copy on success and on failure alike.
                if (file != null) {
                    FilesKt.deleteRecursively(file);
                }
            }
        }
        // Posted whether or not the image was installed and whether or not the HTML was built.
        viewModel.contentLiveData.postValue(new Success(new SceneRenderData(sceneCmsData, sceneHtmlData)));
        return Unit.INSTANCE;
    }
}
