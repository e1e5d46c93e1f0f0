/*
 * Contract for payload transformers: exposes the CmsFile objects they produced and a language
 * code.
 */
package org.jw.jwlanguage.data.json.publication.transformer;

import java.util.List;

import org.jw.jwlanguage.data.model.publication.CmsFile;

public interface JsonTransformer {

    List<CmsFile> getCmsFiles();

    String getLanguageCode();

}
