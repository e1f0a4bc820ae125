/*
 * Holds a single public, mutable category that starts as "*" in each new instance.
 */
package tfl.com.casesankalp.model;

public class Filter {

    public String category = "*";
}
