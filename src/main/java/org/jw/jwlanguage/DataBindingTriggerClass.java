/*
 * An empty public class with no fields, methods or behavior.
 */
package org.jw.jwlanguage;

public class DataBindingTriggerClass {
}
