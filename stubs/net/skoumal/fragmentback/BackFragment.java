// Stand-in for the fragment-back library's BackFragment interface (no registry here serves it):
// the two members that services implements.
package net.skoumal.fragmentback;

public interface BackFragment {
    boolean onBackPressed();

    int getBackPriority();
}
