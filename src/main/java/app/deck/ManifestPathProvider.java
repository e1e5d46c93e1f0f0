/*
 * Zero-argument function that derives a string from a CmsManifestVersion, with kind picking which
 * string. Kind 0 turns part of remoteDirectory into a dotted version text. Any other kind builds
 * the path of the local updates directory.
 */
package app.deck;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import app.core.CmsFileStorage;
import app.core.SettingsKeysHost;
import kotlin.jvm.functions.Function0;
import app.numeric.SearchHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.StringBuilderUtil;

import java.io.File;

import org.jw.jwlanguage.data.model.user.CmsManifestVersion;

public final class ManifestPathProvider extends Lambda implements Function0
{
	public final int kind;
	public final CmsManifestVersion version;
	
	public ManifestPathProvider(final CmsManifestVersion version, final int kind) {
		super(0);
		this.kind = kind;
		this.version = version;
	}
	
	@Override
	public final Object invoke() {
		final int kind = this.kind;
		final CmsManifestVersion version = this.version;
		switch (kind) {
			case 0: {
				final String remoteDirectory = version.remoteDirectory;
				// Takes the text from just past the position the search helper finds for "/" up to
				// the position lastIndexOf finds. For example, "content/1_2/x" gives "1_2", which
				// the next step turns into "1.2".
				final String substring = remoteDirectory.substring(SearchHelper.indexOf(remoteDirectory, "/", 0, false, 6) + 1, SearchHelper.lastIndexOf(6, version.remoteDirectory, "/"));
				Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
				return StringsKt.replace(substring, "_", ".", false);
			}
			default: {
				// Nothing is inserted between the temp directory and remoteDirectory, so any
				// separator there must come from one of the two. Reading fileStorage creates the
				// storage on first use.
				return StringBuilderUtil.newBuilder(((SettingsKeysHost)(CmsFileStorage)((Lazy)version.fileStorage).getValue()).getTempDirectory()).append(version.remoteDirectory).append(File.separator).append("updates").toString();
			}
		}
	}
}
