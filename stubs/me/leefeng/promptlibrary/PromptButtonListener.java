// Stand-in for PromptDialog (me.leefeng.promptlibrary): called when a PromptButton is tapped.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
