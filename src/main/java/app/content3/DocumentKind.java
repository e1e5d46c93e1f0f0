package app.content3;

// Enumeration describing document kinds
public enum DocumentKind {
     /**
      * Any kind but PICTURE_DOCUMENTS makes RecommendationProvider build phrases.
      */
     PHRASE_DOCUMENTS, PICTURE_DOCUMENTS
}
