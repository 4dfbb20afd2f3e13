// Stands in for the web-app SDK's demo object (com.mh.webappStart, under an obfuscated name), code of
// the app's maker that is not in the tree: the type alone, which NewMainFragment registers for its
// pages to make as "DemoObject"; no file of the tree calls a member of it.
package com.mh.webappStart;

public class a_2 {
}
