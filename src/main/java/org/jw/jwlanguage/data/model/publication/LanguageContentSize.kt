package org.jw.jwlanguage.data.model.publication

import org.jw.mobile.android.core.roundMBsToPracticalValue

/**
 * Object that defines the content size of a Language
 *
 * @property languageCode Language symbol
 */
data class LanguageContentSize(
    val languageCode: String,
    val installedSizeMBs: Float = 0f,
    val availableSizeMBs: Float = 0f,
    val hasCollectionItems: Boolean = false
) {

  /** Flag to determine if there are content to download in this language */
  val hasAvailableContent: Boolean = availableSizeMBs > 0

  /** Flag to determine if there are content installed in this language */
  val hasInstalledContent: Boolean = installedSizeMBs > 0 || hasCollectionItems

  /** Provides installed content size without decimals, for display purposes */
  val installedSizeMBsPracticalValue: Int by lazy { installedSizeMBs.roundMBsToPracticalValue().toInt() }

  /** Provides available content size without decimals, for display purposes */
  val availableSizeMBsPracticalValue: Int by lazy { availableSizeMBs.roundMBsToPracticalValue().toInt() }

  /**
   * Logs the raw float sizes, not the rounded practical values, and leaves out hasCollectionItems,
   * so a language can count as having installed content while showing Installed=0.0 MB.
   */
  override fun toString(): String {
    return "Language '$languageCode': Installed=$installedSizeMBs MB; Available=$availableSizeMBs MB"
  }
}
