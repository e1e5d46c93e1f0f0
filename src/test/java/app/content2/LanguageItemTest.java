package app.content2;

import static org.junit.Assert.assertTrue;

import app.insets.FileSizeKt;
import java.math.BigDecimal;
import org.junit.Test;

/** A language's download state, from the sizes in megabytes the size helpers give. */
public class LanguageItemTest {

    @Test
    public void anInstalledLanguageWithNothingLeftToDownloadIsFullyDownloaded() {
        // The size helpers give sizes at scale 3: nothing left available is 0.000.
        LanguageItem item = new LanguageItem("Spanish", "español", "s", 1.0f, true, false, false,
                FileSizeKt.bytesToMegabytes(12_500_000L), "", FileSizeKt.bytesToMegabytes(0L), "", false, true, true);
        assertTrue(item.isFullyDownloaded());
    }
}
