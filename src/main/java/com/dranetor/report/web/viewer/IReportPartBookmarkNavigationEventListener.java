/*
 * Callback interface that receives a NavigationEvent when a viewer navigates to a report part
 * bookmark.
 */
package com.dranetor.report.web.viewer;

import com.torvevia.report.web.event.NavigationEvent;

/**
 * Told when a viewer navigates to a report part bookmark.
 */
public interface IReportPartBookmarkNavigationEventListener
{
    void reportPartBookmarkNavigation(NavigationEvent event);
}
