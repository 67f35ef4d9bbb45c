/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.selravan.iiq.service;

public class SearchService {

}
