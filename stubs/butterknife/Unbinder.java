/*
 * Stand-in for ButterKnife's Unbinder, the result of ButterKnife.bind.
 */
package butterknife;

public interface Unbinder {
    void unbind();
}
