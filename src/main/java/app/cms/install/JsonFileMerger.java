/*
 * Combines every cached copy of one JSON file into a single file, named after it with ".merged",
 * in the staging directory. call() keeps occurrences that have a version number and an existing
 * cache file, and returns early when none or one remain. Otherwise it reads each file, drops blank
 * texts, then deserializes and merges them in comparator order through mergeCommonContent or
 * mergeLanguageContent, chosen by the first occurrence's FilePurpose, and writes the serialized
 * result. mergeDurationMs carries the merge time from those methods to the timing log in call. The
 * result is a Pair of the file name and a success flag; failures are logged rather than thrown.
 */
package app.cms.install;

import app.core.SettingsKeysHost;
import app.core.CmsFileStorage;

import java.io.File;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import org.jw.jwlanguage.data.model.publication.FilePurpose;
import app.content2.FileInfo;

import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson;
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson;

import app.analytics.AnalyticsSortComparator;

import app.insets.JsonConfigKt;
import app.insets.FileSizeKt;

import app.compose.content.ContentUtils;
import app.compose.content.FileSizeFormatter;

import org.apache.commons.io.FileUtils;


/**
 * Fusiona en un único archivo «.merged» todas las apariciones de un mismo archivo JSON.
 */
public final class JsonFileMerger implements Callable<Object> {
    public final String fileName;
    public final List jsonFileOccurrences;
    public final String mergedFilePath;
    public final Object dao;
    public final FilePurpose filePurpose;

    public JsonFileMerger(String lastVersionStagingDirectory, String fileName, List jsonFileOccurrences) {
        this.fileName = fileName;
        this.jsonFileOccurrences = jsonFileOccurrences;
        this.dao = org.koin.java.KoinJavaComponent.inject(CmsFileStorage.class);
        // The purpose of the first occurrence decides the merge for all of them; an empty list
        // throws here, because Kotlin's first fails on an empty collection.
        this.filePurpose = ((FileInfo) kotlin.collections.CollectionsKt.first(jsonFileOccurrences)).filePurpose;
        // For a staging directory d and fileName f the output path is d, the platform separator, f
        // and then the suffix ".merged".
        this.mergedFilePath = lastVersionStagingDirectory + File.separator + fileName + ".merged";
    }

    /**
     * Written by both merge methods and read only by the log in call, so it holds the duration of
     * the most recent merge.
     */
    public long mergeDurationMs;

    public final CmsCommonJson mergeCommonContent(Map map) {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from an all-null model, so even the first parsed file is merged into an empty one
        // rather than used directly as the base.
        CmsCommonJson obj = new CmsCommonJson(null, null, null, null, null, null, null, null, null, null);
        // Keys are sorted with AnalyticsSortComparator before merging, so the merge order does not
        // depend on the map's iteration order.
        Iterator it = ((Iterable) kotlin.collections.CollectionsKt.sortedWith((Iterable) map.keySet(), new AnalyticsSortComparator(3))).iterator();
        while (it.hasNext()) {
            Object obj2 = (FileInfo) it.next();
            String json = (String) map.get(obj2);
            try {
                // A null text passes null to merge instead of failing.
                CmsCommonJson parsed = json != null ? JsonConfigKt.jsonFormat.decodeFromString(CmsCommonJson.Companion.serializer(), json) : null;

                obj = CmsCommonJson.Companion.merge(obj, parsed);
                obj2 = obj;
            } catch (Exception e) {
                // A file that fails to parse is logged together with its full text and skipped;
                // the accumulated model stays as it was.
                timber.log.Timber.Forest.e(e, "Exception when de-serializing JSON for " + obj2 + ":\n" + json);
            }
        }
        this.mergeDurationMs = System.currentTimeMillis() - currentTimeMillis;
        return obj;
    }

    public final CmsLanguageFileJson mergeLanguageContent(Map map) {
        long currentTimeMillis = System.currentTimeMillis();
        CmsLanguageFileJson obj = null;
        for (FileInfo next : (List<FileInfo>) kotlin.collections.CollectionsKt.sortedWith((Iterable) map.keySet(), new AnalyticsSortComparator(4))) {
            String json = (String) map.get(next);
            timber.log.Timber.Forest.i("Starting to merge deserialize and merge language file " + next.languageCode);
            try {
                System.currentTimeMillis();
                CmsLanguageFileJson parsed = json != null ? JsonConfigKt.jsonFormat.decodeFromString(CmsLanguageFileJson.Companion.serializer(), json) : null;
                System.currentTimeMillis();
                System.currentTimeMillis();
                // The first file that parses becomes the base, and each later one is merged into
                // it.
                if (obj == null) {
                    obj = parsed;
                } else {
                    obj = CmsLanguageFileJson.Companion.merge(obj, parsed);
                }
                System.currentTimeMillis();
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e, "Exception when de-serializing JSON for " + next + ":\n" + json);
            }
        }
        this.mergeDurationMs = System.currentTimeMillis() - currentTimeMillis;
        // If no file parsed, or the map was empty, obj is still null and this throws; call()
        // catches it and reports failure.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public Object call() {
        List occurrences = this.jsonFileOccurrences;
        String fileLabel = this.fileName;

        try {
            long mergeStartTime = System.currentTimeMillis();
            List filteredOccurrences = new ArrayList();
            for (Object occurrence : occurrences) {
                String versionNbr = ((FileInfo) occurrence).versionNbr;
                // Occurrences whose versionNbr is null or blank are dropped before any cache path
                // is built.
                if (versionNbr != null && !kotlin.text.StringsKt.isBlank(versionNbr)) {
                    filteredOccurrences.add(occurrence);
                }
            }

            List localFiles = new ArrayList();
            for (FileInfo occurrence : (List<FileInfo>) filteredOccurrences) {
                String cachePath = ((CmsFileStorage) ((kotlin.Lazy) this.dao).getValue()).buildCachePath(occurrence);
                File localFile;
                kotlin.Pair fileData;
                // An occurrence is kept only when its cache path is non-blank and a file exists
                // there; missing files are left out without a log.
                if (!kotlin.text.StringsKt.isBlank(cachePath) && (localFile = new File(cachePath)).exists()) {
                    fileData = new kotlin.Pair(occurrence, localFile);
                } else {
                    fileData = null;
                }
                if (fileData != null) {
                    localFiles.add(fileData);
                }
            }

            Map occurrenceFiles = new LinkedHashMap();
            for (Object fileData : localFiles) {
                // Keyed by FileInfo, so two occurrences that are equal as keys keep only the later
                // file, in the position of the first.
                occurrenceFiles.put((FileInfo) ((kotlin.Pair) fileData).getFirst(), (File) ((kotlin.Pair) fileData).getSecond());
            }

            Map filesByFile = kotlin.collections.MapsKt.toMap(occurrenceFiles);
            // Having nothing on disk to merge counts as success.
            if (filesByFile.isEmpty()) {
                return new kotlin.Pair(fileLabel, Boolean.TRUE);
            }

            // Worked example: of three occurrences, one with a blank versionNbr and one whose
            // cache file is missing, only one entry reaches this point, so that file is copied to
            // the merged path instead of being parsed.
            if (filesByFile.size() == 1) {
                File source = (File) filesByFile.get((FileInfo) ((Map.Entry) kotlin.collections.CollectionsKt.first((Iterable) filesByFile.entrySet())).getKey());
                if (source == null) return new kotlin.Pair(fileLabel, Boolean.TRUE);

                File destination = new File(mergedFilePath);

                // Copying is skipped when the source already is the merged file; both that case
                // and a successful copy return true.
                if (source.exists() && !source.getAbsolutePath().equals(destination.getAbsolutePath())) {
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (Exception copyException) {
                        timber.log.Timber.Forest.e(new Exception("Exception when attempting to copy JSON file '" + FileSizeKt.stripAppPath(source) + "' (exists=" + source.exists() + ") to '" + FileSizeKt.stripAppPath(destination) + "'", copyException));
                        return new kotlin.Pair(fileLabel, Boolean.FALSE);
                    }
                    timber.log.Timber.Forest.i("Nothing to merge for " + fileLabel);
                } else {
                    timber.log.Timber.Forest.i("Nothing to merge or copy for '" + FileSizeKt.stripAppPath(source) + "'");
                }
                return new kotlin.Pair(fileLabel, Boolean.TRUE);
            }
            long startReadTime = System.currentTimeMillis();

            List textPairs = new ArrayList(filesByFile.size());

            for (Map.Entry entry : (Set<Map.Entry>) filesByFile.entrySet()) {
                File value = (File) entry.getValue();
                String text = ContentUtils.readFileText(value);
                kotlin.Pair entryResult;
                // Blank contents are logged here and removed by the next filter, so they are never
                // parsed.
                if (!kotlin.text.StringsKt.isBlank(text)) {
                    entryResult = new kotlin.Pair(entry.getKey(), text);
                } else {
                    timber.log.Timber.Forest.w("JSON file contents were blank at: '" + value.getAbsolutePath() + "'");
                    entryResult = new kotlin.Pair(entry.getKey(), "");
                }
                textPairs.add(entryResult);
            }
            List filteredTextPairs = new ArrayList();
            for (Object p : textPairs) {
                if (!kotlin.text.StringsKt.isBlank((CharSequence) ((kotlin.Pair) p).getSecond())) {
                    filteredTextPairs.add(p);
                }
            }
            Map textByFile = new LinkedHashMap();
            for (Object p : filteredTextPairs) {
                textByFile.put((FileInfo) ((kotlin.Pair) p).getFirst(), (String) ((kotlin.Pair) p).getSecond());
            }

            Map filteredTextMap = kotlin.collections.MapsKt.toMap(textByFile);
            long readDuration = System.currentTimeMillis() - startReadTime;
            int fileCount = filteredTextMap.size();
            File mergedFile = new File(mergedFilePath);

            // Any previous merged output is deleted first, so a failed serialization leaves no
            // merged file rather than an old one.
            ContentUtils.deleteRecursively(mergedFile);
            FilePurpose purpose = filePurpose;
            long mergeDuration = 0L;
            // Only common and language content are merged; for any other purpose nothing is
            // written, yet the call still logs and returns true.
            if (purpose == FilePurpose.COMMON_CONTENT) {
                CmsCommonJson mergedContent = mergeCommonContent(filteredTextMap);

                long mergeFinishTime = System.currentTimeMillis();
                String mergedJson;
                try {
                    mergedJson = JsonConfigKt.jsonFormat.encodeToString(CmsCommonJson.Companion.serializer(), mergedContent);
                } catch (Throwable t) {
                    timber.log.Timber.Forest.e(t);
                    mergedJson = null;
                }
                // A serialization failure is logged and no file is written, but the call still
                // reports true.
                if (mergedJson != null) {
                    ContentUtils.writeStringToFile(mergedFile, mergedJson);
                }
                long serializeDuration = System.currentTimeMillis() - mergeFinishTime;
                // This variable times serialization and writing, while mergeDurationMs holds the
                // deserialize-and-merge time.
                mergeDuration = serializeDuration;
            } else if (purpose == FilePurpose.LANGUAGE_CONTENT) {
                CmsLanguageFileJson mergedLanguage = mergeLanguageContent(filteredTextMap);
                long langMergeFinish = System.currentTimeMillis();
                String langJson;
                try {
                    langJson = JsonConfigKt.jsonFormat.encodeToString(CmsLanguageFileJson.Companion.serializer(), mergedLanguage);
                } catch (Throwable t) {
                    timber.log.Timber.Forest.e(t);
                    langJson = null;
                }
                if (langJson != null) {
                    ContentUtils.writeStringToFile(mergedFile, langJson);
                }
                mergeDuration = System.currentTimeMillis() - langMergeFinish;
            }
            long totalDuration = System.currentTimeMillis() - mergeStartTime;
            // length() is zero when no file was written, giving a size of 0.0; the megabyte value
            // is rounded half up to one decimal place.
            String sizeFormatted = FileSizeFormatter.toMegabytes(mergedFile.length()).setScale(1, RoundingMode.HALF_UP).toString();

            // The first count includes every occurrence, even those dropped for a missing version
            // or file, while fileCount is the number of non-blank texts that were merged.
            timber.log.Timber.Forest.i("Merged " + occurrences.size() + " instances of " + fileLabel + ":\n\t" + readDuration + "[ms] to read " + fileCount
                    + " JSON files into memory\n\t" + this.mergeDurationMs + "[ms] to deserialize and merge " + fileCount + " models\n\t"
                    + mergeDuration + "[ms] to serialize a " + sizeFormatted + " MB merged JSON file to disk: " + FileSizeKt.stripAppPath(mergedFile) + "\n\t"
                    + totalDuration + "[ms] total time for " + fileLabel);
            return new kotlin.Pair(fileLabel, Boolean.TRUE);
        } catch (Exception e) {
            // Any exception from the steps above, including the null check in
            // mergeLanguageContent, ends as a false flag instead of propagating.
            timber.log.Timber.Forest.e(e);
            return new kotlin.Pair(fileLabel, Boolean.FALSE);
        }
    }
}
