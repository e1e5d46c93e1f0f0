package org.jw.jwlanguage.data.model.publication

/**
 * Marks a CrudType field that the database stores as the CrudType's int id (its ordinal; see
 * CrudType.ADD_INT and CrudType.DELETE_INT).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
annotation class CrudTypeId
