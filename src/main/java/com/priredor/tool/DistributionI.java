/*
 * Declares four callbacks, each taking one int, for sign-state changes.
 */
package com.priredor.tool;

public interface DistributionI {
    void allSign(int i);
    void noAllSign(int i);
    void noSign(int i);
    void sign(int i);
}
