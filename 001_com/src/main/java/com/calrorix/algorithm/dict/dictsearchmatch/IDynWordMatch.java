/*
 * Declares an empty public class with no fields or methods.
 */
package com.calrorix.algorithm.dict.dictsearchmatch;

public class IDynWordMatch {
}
