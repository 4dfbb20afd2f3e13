package model

/**
 * Marks the classes that carry data as JSON, to and from the servers and the web pages.
 */
interface DataModel
