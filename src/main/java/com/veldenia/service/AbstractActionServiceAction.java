/*
 * Base for actions run by an ActionService; it keeps the owning service and takes its logger once,
 * in the constructor.
 */
package com.veldenia.service;

import org.slf4j.Logger;

public abstract class AbstractActionServiceAction<T extends ActionService>
    implements ActionService.Action
{
    public T _parentService;
    public Logger _logger;

    public AbstractActionServiceAction(T parentService) {
        _parentService = parentService;
        _logger = parentService.getLogger();
    }
}
