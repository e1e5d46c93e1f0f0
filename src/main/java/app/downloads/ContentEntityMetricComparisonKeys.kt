package app.downloads

import app.content2.FileInfo

/**
 * One pending file update of a content update, as CmsFileIndex files it: the CmsFile (indexed by
 * its fileId and crudType) and whether it is flagged as a file to download (flagged entries are
 * summed into the update's download size).
 */
class ContentEntityMetricComparisonKeys(
    @JvmField val cmsFile: FileInfo,
    @JvmField val flagged: Boolean,
)
