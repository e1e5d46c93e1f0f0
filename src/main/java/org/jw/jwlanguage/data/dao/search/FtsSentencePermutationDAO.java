/*
 * Extends SearchDAO with a replace that writes sentence permutations together with their tag
 * associations, grouped under String keys, in one call.
 */
package org.jw.jwlanguage.data.dao.search;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.publication.SentencePermutation;
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation;

public interface FtsSentencePermutationDAO extends SearchDAO {
	int replace(List<SentencePermutation> sentences, Map<String, List<SentenceTagAssociation>> associations);
}
